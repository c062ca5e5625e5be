package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage service's list call over a folder held in memory. Names ending in "/"
 * are prefixes, the others items; a page token is the offset of the next page.
 */
public class n_2 {
  private final List<String> names;
  private final int defaultPageSize;

  public n_2(List<String> names, int defaultPageSize) {
    this.names = names;
    this.defaultPageSize = defaultPageSize;
  }

  public Task<h_2> c(Integer maxResults, String pageToken) {
    int start;
    try {
      start = pageToken == null ? 0 : Integer.parseInt(pageToken);
    } catch (NumberFormatException e) {
      start = -1;
    }
    if (start < 0 || start >= names.size() && pageToken != null) {
      return Tasks.forException(new IllegalArgumentException("Invalid page token: " + pageToken));
    }
    // maxResults gets no range check here, whereas the Firebase Storage list call rejects values
    // outside 1 to 1000.
    int end = Math.min(names.size(), start + (maxResults == null ? defaultPageSize : maxResults));
    List<String> items = new ArrayList<>();
    List<String> prefixes = new ArrayList<>();
    for (String name : names.subList(start, end)) {
      (name.endsWith("/") ? prefixes : items).add(name);
    }
    return Tasks.forResult(new h_2(items, prefixes, end < names.size() ? Integer.toString(end) : null));
  }
}
