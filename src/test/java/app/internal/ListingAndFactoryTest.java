/*
 * Checks MultiPurposeHandler in two roles. In the listing role it follows page tokens from the
 * folder and merges every page into one result that completes done. In the factory role it builds
 * a SlotHolder of executors from a container lookup. Every task runs on an inline executor, so
 * results are ready as soon as each call returns.
 */
package app.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.h_2;
import com.google.firebase.storage.n_2;
import components.QualifiedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import runtime.SlotHolder;

@RunWith(RobolectricTestRunner.class)
public class ListingAndFactoryTest {
  /**
   * Six names served two per page, with photos/ the only entry that lands in b.
   */
  private final n_2 folder = new n_2(List.of("a", "b", "c", "photos/", "d", "e"), 2);
  private final Executor inline = Runnable::run;
  private final TaskCompletionSource<h_2> done = new TaskCompletionSource<>();

  /**
   * Continues the given page with the handler, which completes or fails done when listing ends.
   */
  private void listFrom(Task<h_2> page) {
    page.continueWithTask(inline, new MultiPurposeHandler(
        new ArrayList(), new ArrayList(), inline, done, folder, 3));
  }

  @Test
  public void collectsEveryPage() {
    // Starting from folder.c(2, null), every page is gathered: plain names in a, photos/ in b, and
    // c null after the last page.
    listFrom(folder.c(2, null));
    h_2 all = done.getTask().getResult();
    assertEquals(List.of("a", "b", "c", "d", "e"), all.a);
    assertEquals(List.of("photos/"), all.b);
    assertNull(all.c);
  }

  @Test
  public void failedPageFailsTheListing() {
    // A page requested with an unknown value fails, and done fails with that same exception
    // object.
    Task<h_2> page = folder.c(null, "unknown");
    listFrom(page);
    assertSame(page.getException(), done.getTask().getException());
  }

  @Test
  public void createsAuthComponentFromContainer() {
    List<QualifiedType> types = new ArrayList<>();
    List<Executor> executors = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      types.add(new QualifiedType(Object.class, Executor.class));
      int n = i;
      executors.add(command -> types.get(n));
    }
    SlotHolder auth = (SlotHolder) new MultiPurposeHandler(types.get(0), types.get(1),
        types.get(2), types.get(3), types.get(4), 0).create(type -> executors.get(types.indexOf(type)));
    assertArrayEquals(executors.toArray(),
        new Object[] {auth.first, auth.second, auth.third, auth.fourth, auth.fifth});
  }
}
