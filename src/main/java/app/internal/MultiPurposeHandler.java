/*
 * Bundles several unrelated behaviours into one class: an integer kind chosen by the constructor,
 * plus five untyped slots whose contents each constructor fixes. Methods that switch on kind are
 * the account-update callbacks C and zza and toString; every other method ignores kind and simply
 * casts the slots back, so it may only be called on an instance built with the matching slot
 * layout. The behaviours include a camera capture pipeline built in a constructor and torn down by
 * release, a thread-safe camera registry, linking of paired surface outputs, an instance-ID token
 * request, HTTP header stamping, paged listing and three builder-style validators. A slot read
 * under the wrong layout fails with ClassCastException.
 */
package app.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import appcheck.AppCheckClient;
import appcheck.AppCheckResult;

import audio.AudioOptions;

import cam.CameraAccessError;
import cam.DynamicRangeSpec;
import cam.ImageReaderWrapper;
import cam.OutputSettings;
import cam.SetupException;

import camera.CameraHandle;
import camera.CaptureListener;
import camera.CaptureOptions;
import camera.ConfigBuilder;
import camera.FixedSurface;
import camera.ImageReaderHandle;
import camera.InputKeys;
import camera.ManagedSurface;
import camera.OutputDescriptor;
import camera.UseCaseKeys;

import certs.CertificateUtils;

import checks.StateChecks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.B0;
import com.google.android.gms.internal.firebase_auth_api.B_2;
import com.google.android.gms.internal.firebase_auth_api.J_2;
import com.google.android.gms.internal.firebase_auth_api.Q_2;
import com.google.android.gms.internal.firebase_auth_api.S_2;
import com.google.android.gms.internal.firebase_auth_api.T1_2;
import com.google.android.gms.internal.firebase_auth_api.X0_2;
import com.google.android.gms.internal.firebase_auth_api.d2_2;
import com.google.android.gms.internal.firebase_auth_api.f2_2;
import com.google.android.gms.internal.firebase_auth_api.g4_2;
import com.google.android.gms.internal.firebase_auth_api.k_2;
import com.google.android.gms.internal.firebase_auth_api.l2;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.android.gms.internal.firebase_auth_api.n0_2;
import com.google.android.gms.internal.firebase_auth_api.o0_2;
import com.google.android.gms.internal.firebase_auth_api.r0_2;
import com.google.android.gms.internal.firebase_auth_api.z0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;

import common.QuirkStep;
import common.ResponseContinuation;

import compat.UserState;

import components.Container;
import components.Factory;
import components.QualifiedType;

import config.ExecutorKeys;
import config.PackageMetadata;
import config.TargetKeys;

import core.AppError;
import core.AppInstance;

import dual.DualProcessor;
import dual.OutputPair;

import futures.FutureTools;

import heartbeat.HeartBeatManager;
import heartbeat.HeartBeatSource;
import heartbeat.HeartBeatSupplier;
import heartbeat.HeartBeatTask;
import heartbeat.PassThroughStep;

import helpers.ConversionStep;
import helpers.ImageSource;

import iid.IidExecutors;
import iid.MultiAdapter;
import iid.TokenCallback;
import iid.TokenContinuation;

import imaging.SafeImageReader;

import inject.LazyProvider;

import installations.InstallationToken;
import installations.InstallationsApi;
import installations.InstallationsClient;

import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import listeners.TokenSuccessListener;

import logging.LogHelper;

import model.VersionStamp;

import nodes.LinkFunction;
import nodes.LinkSlot;
import nodes.SurfaceLink;
import nodes.SurfaceSupplier;

import operations.ImageStep;

import recording.AudioParams;

import registry.ClientComponents;

import rpc.RpcClient;

import runtime.CameraSource;
import runtime.ConfigUnpacker;
import runtime.LogTypes;
import runtime.SlotHolder;

import support.IoExecutor;
import support.StatusFactory;

import threading.CameraExecutors;

import threads.ThreadChecks;

import tokens.AppCheckSource;

import useragent.UserAgentSource;

import validation.Arguments;

/** Multi-purpose handler whose behaviour is selected by {@link #kind}. */
public final class MultiPurposeHandler implements Q_2, Continuation, Factory {
  public static int counter;
  /**
   * Set once by each constructor: 0 capture pipeline, 2 camera registry, 6 dual output linker, 11
   * and 12 account callbacks, 14 header writer, 15 from createWithTypeUrl, 17 and 18 as set below,
   * or any value given to the generic constructors.
   */
  public final int kind;
  /**
   * Like the four slots below, this holds whatever the chosen constructor puts here; readers cast
   * it without checking, so the layout a method expects must match the one the constructor wrote.
   */
  public Object primary;
  public Object secondary;
  public Object tertiary;
  public Object quaternary;
  public Object quinary;

  public MultiPurposeHandler(int kind) {
    this.kind = kind;
  }

  /**
   * Validates, then stores typeUrl, input, output, prefix type and idRequirement in slots primary
   * to quinary under kind 15. An id is allowed only for a non-RAW prefix, and a non-RAW prefix
   * needs one: RAW with id 5 throws, and non-RAW with a null id throws.
   */
  public static MultiPurposeHandler createWithTypeUrl(
      String typeUrl,
      X0_2 input,
      d2_2 output,
      l2 outputPrefixType,
      Integer idRequirement)
      throws GeneralSecurityException {
    // The constant the error messages treat as the RAW prefix type; both checks below compare
    // against it with equals.
    l2 rawOutputPrefixType = l2.e;
    if (idRequirement != null && outputPrefixType.equals(rawOutputPrefixType)) {
      throw new GeneralSecurityException("Cannot set idRequirement for OutputPrefixType RAW");
    }
    if (idRequirement == null && !outputPrefixType.equals(rawOutputPrefixType)) {
      throw new GeneralSecurityException(
          "Cannot have null idRequirement unless OutputPrefixType is RAW");
    }
    // Accepts only printable ASCII from 33 to 126, so a space is rejected too: "a b" fails at
    // position 1 because a space is 32.
    for (int i = 0; i < typeUrl.length(); i++) {
      char c = typeUrl.charAt(i);
      if (c < 33 || c > 126) {
        throw new GeneralSecurityException(
            "typeURL " + typeUrl + " contains non-ascii character at position " + i);
      }
    }
    return new MultiPurposeHandler(
        typeUrl, input, output, outputPrefixType, idRequirement, 15);
  }

  /**
   * Delivers a lookup or update result: kind 11 merges the request into the user and hands on a
   * possibly refreshed token, kind 12 forwards the first looked-up user, and any other kind builds
   * a delete request for one attribute.
   */
  @Override
  public void C(J_2 result) {
    switch (kind) {
      case 11:
        {
          o0_2 user = (o0_2) secondary;
          B0 response = (B0) result;
          // Kind 11 layout: request in primary, user in secondary, callback in tertiary and token
          // in quaternary, as the kind 11 constructor sets them.
          z0_2 request = (z0_2) primary;
          Arguments.checkNotEmpty("EMAIL");
          // A field named in the request's delete list is cleared; otherwise a non-null new value
          // replaces the old one and null leaves it as is. A request with display name "Ann" and
          // EMAIL in the delete list yields email null and display name "Ann".
          if (((n0_2) request.w).a.contains("EMAIL")) {
            user.b = null;
          } else {
            String email = request.d;
            if (email != null) {
              user.b = email;
            }
          }
          Arguments.checkNotEmpty("DISPLAY_NAME");
          if (((n0_2) request.w).a.contains("DISPLAY_NAME")) {
            user.d = null;
          } else {
            String displayName = request.c;
            if (displayName != null) {
              user.d = displayName;
            }
          }
          Arguments.checkNotEmpty("PHOTO_URL");
          if (((n0_2) request.w).a.contains("PHOTO_URL")) {
            user.e = null;
          } else {
            String photoUrl = request.u;
            if (photoUrl != null) {
              user.e = photoUrl;
            }
          }
          if (!TextUtils.isEmpty(request.e)) {
            byte[] bytes = "redacted".getBytes();
            Arguments.checkNotEmpty(Base64.encodeToString(bytes, Base64.DEFAULT));
          }
          Arguments.checkNotEmpty("delete_passkey");
          // Deleting passkeys replaces the user's passkey value with the shared T1_2.e value
          // rather than leaving it null.
          if (((n0_2) request.w).a.contains("delete_passkey")) {
            T1_2 emptyPasskeys = T1_2.e;
            Arguments.checkNotNull(emptyPasskeys);
            user.m = emptyPasskeys;
          }
          // The provider list always comes from the response, never the request; a missing list
          // becomes empty. addAll copies the entries into a fresh n0_2, so later changes to
          // user.f.a leave the response untouched.
          n0_2 providers = response.b;
          List list = providers == null ? null : providers.a;
          List providerList = list == null ? new ArrayList() : list;
          user.f = new n0_2();
          user.f.a.addAll(providerList);
          B_2 callback = (B_2) tertiary;
          r0_2 token = (r0_2) quaternary;
          Arguments.checkNotNull(token);
          String idToken = response.c;
          String refreshToken = response.d;
          // The token is replaced only when both the new ID token and the refresh token are
          // non-empty, and the replacement keeps the old token's d. An ID token with an empty
          // refresh token passes the old token on unchanged.
          if (!TextUtils.isEmpty(idToken) && !TextUtils.isEmpty(refreshToken)) {
            long expiresIn = response.e;
            token = new r0_2(refreshToken, idToken, Long.valueOf(expiresIn), token.d);
          }
          callback.n(token, user);
          return;
        }
      case 12:
        {
          Q_2 listener = (Q_2) primary;
          // Kind 12 layout: listener in primary, callback in secondary, token in tertiary, request
          // in quaternary and helper in quinary. A missing or empty user list is reported as an
          // error and nothing else runs.
          m0_2 lookupResponse = (m0_2) result;
          List users = lookupResponse.a.a;
          if (users == null || users.isEmpty()) {
            listener.zza("No users");
            return;
          }
          o0_2 userAt = (o0_2) users.get(0);
          g4_2 helper = (g4_2) quinary;
          B_2 callback = (B_2) secondary;
          r0_2 token = (r0_2) tertiary;
          g4_2.v(callback, listener, userAt, token, (z0_2) quaternary, helper);
          return;
        }
      default:
        {
          // Reached for every kind other than 11 and 12, and expects a k_2 in both primary and
          // quinary.
          k_2 resultListener = (k_2) primary;
          m0_2 lookupResponse = (m0_2) result;
          List users = lookupResponse.a.a;
          if (users == null || users.isEmpty()) {
            resultListener.zza("No users.");
            return;
          }
          o0_2 user = (o0_2) users.get(0);
          // Builds a fresh request that carries only the stored token's b value and the single
          // attribute named in tertiary on its x list.
          z0_2 request = new z0_2();
          String tokenValue = ((r0_2) secondary).b;
          Arguments.checkNotEmpty(tokenValue);
          request.b = tokenValue;
          String attribute = (String) tertiary;
          Arguments.checkNotEmpty(attribute);
          n0_2 deleteList = (n0_2) request.x;
          deleteList.a.add(attribute);
          g4_2 helper = ((k_2) quinary).d;
          g4_2.v((B_2) quaternary, resultListener, user, (r0_2) secondary, request, helper);
          return;
        }
    }
  }

  /**
   * Builds a capture pipeline and must run on the main thread. The capture node, its image readers
   * and the processing input are wired into the SlotHolder kept in tertiary, and the ImageWorker
   * kept in quaternary receives their outputs. release later tears down the same SlotHolder.
   */
  public MultiPurposeHandler(CaptureOptions mutableConfig, Size surfaceResolution, CameraCharacteristics cameraCharacteristics, boolean isVideoCaptureYuv) {
    kind = 0;
    ThreadChecks.checkMainThread();
    primary = mutableConfig;
    // The unpacker is required; the error names the config by its target name, or by its toString
    // when no target name is set.
    ConfigUnpacker unpacker = (ConfigUnpacker) mutableConfig.retrieveOption(UseCaseKeys.UNPACKER, null);
    if (unpacker == null) {
      String id = mutableConfig.toString();
      String unpackerName = (String) mutableConfig.retrieveOption(TargetKeys.TARGET_NAME, id);
      throw new IllegalStateException("Implementation is missing option unpacker for " + unpackerName);
    }
    ConfigBuilder optionsBuilder = new ConfigBuilder();
    unpacker.unpack(mutableConfig, optionsBuilder);
    secondary = optionsBuilder.build();
    // Shared pipeline state. fifth holds the capture node, second the main reader, third the
    // secondary reader, fourth the processing input and sixth the YUV image source.
    SlotHolder pipeline = new SlotHolder();
    pipeline.first = null;
    pipeline.sixth = null;
    tertiary = pipeline;
    IoExecutor ioExecutor = CameraExecutors.ioExecutor();
    // The background executor from the config wins, and the I/O executor is the fallback.
    Executor executor = (Executor) mutableConfig.retrieveOption(ExecutorKeys.BACKGROUND_EXECUTOR, ioExecutor);
    Objects.requireNonNull(executor);
    ImageWorker control = new ImageWorker(executor, cameraCharacteristics);
    quaternary = control;
    List formatList = new ArrayList();
    // A non-zero output mode asks for two outputs, always RAW_SENSOR then JPEG. Otherwise exactly
    // one format is chosen: the explicit buffer format if set, else JPEG_R or RAW_SENSOR when the
    // input format asks for them, else JPEG. With no options at all the list is just JPEG.
    if (((Integer) mutableConfig.retrieveOption(InputKeys.OUTPUT_MODE, 0)).intValue() != 0) {
      formatList.add(ImageFormat.RAW_SENSOR);
      formatList.add(ImageFormat.JPEG);
    } else {
      Integer internalFormat = (Integer) mutableConfig.retrieveOption(CaptureOptions.BUFFER_FORMAT, null);
      int format;
      if (internalFormat != null) {
        format = internalFormat;
      } else {
        Integer inputFormat = (Integer) mutableConfig.retrieveOption(InputKeys.INPUT_FORMAT, null);
        if (inputFormat != null && inputFormat == ImageFormat.JPEG_R) {
          format = ImageFormat.JPEG_R;
        } else if (inputFormat != null && inputFormat == ImageFormat.RAW_SENSOR) {
          format = ImageFormat.RAW_SENSOR;
        } else {
          format = ImageFormat.JPEG;
        }
      }
      formatList.add(Integer.valueOf(format));
    }
    int outputFormat = mutableConfig.getImageFormat();
    if (mutableConfig.retrieveOption(CaptureOptions.READER_PROVIDER, null) != null) {
      throw new ClassCastException();
    }

    // These two slots receive the capture node's outputs; their consumers are attached only after
    // the surfaces exist, further down.
    LinkSlot outputFuture = new LinkSlot();
    LinkSlot processingFuture = new LinkSlot();

    CaptureInput captureNode = new CaptureInput(
        surfaceResolution, outputFormat,
        formatList, isVideoCaptureYuv,
        outputFuture, processingFuture);
    quinary = captureNode;

    // The node can be installed only once per SlotHolder; a filled fifth or second slot means the
    // pipeline was already built.
    StateChecks.checkState("CaptureNode does not support recreation yet.",
        pipeline.fifth == null && pipeline.second == null);
    pipeline.fifth = captureNode;

    NodeCallback resultFuture = new NodeCallback(pipeline, 0);
    int formatCount = formatList.size();
    // Two formats mean two readers, JPEG and RAW, each with its own surface and callback.
    boolean isMulti = formatCount > 1;

    ImageReaderHandle outputEdge;
    ImageReaderWrapper secondaryReader;
    CaptureListener inputFlow;
    CaptureListener secondaryFlow;
    EdgeConsumer edgeConsumer;
    // YUV video capture reads through a 4-image source wrapped in MultiAdapter and kept in sixth.
    // Its callback is the result callback alone, and its edge consumer uses mode 1 instead of 0.
    if (isVideoCaptureYuv) {
      ImageSource imageSource = com.google.android.gms.internal.auth.CaptureHelpers.newImageReader(surfaceResolution.getWidth(), surfaceResolution.getHeight(), outputFormat, 4);
      outputEdge = new MultiAdapter(imageSource);
      pipeline.sixth = outputEdge;
      edgeConsumer = new EdgeConsumer(pipeline, 1);
      inputFlow = resultFuture;
      secondaryFlow = null;
      secondaryReader = null;
    } else {
      if (isMulti) {
        int width = surfaceResolution.getWidth();
        int height = surfaceResolution.getHeight();
        // In the two-output case the main reader is always JPEG, whatever outputFormat is. Each
        // reader holds up to 4 images, and each callback is combined with the shared result
        // callback.
        ImageReaderWrapper inputEdge = new ImageReaderWrapper(width, height, ImageFormat.JPEG, 4);
        outputEdge = inputEdge;
        inputFlow = com.google.android.gms.internal.auth.CaptureHelpers.combineCallbacks(resultFuture, inputEdge.callback);
        int secondaryWidth = surfaceResolution.getWidth();
        int secondaryHeight = surfaceResolution.getHeight();
        ImageReaderWrapper secondaryEdge = new ImageReaderWrapper(secondaryWidth, secondaryHeight, ImageFormat.RAW_SENSOR, 4);
        secondaryReader = secondaryEdge;
        secondaryFlow = com.google.android.gms.internal.auth.CaptureHelpers.combineCallbacks(resultFuture, secondaryEdge.callback);
      } else {
        int width = surfaceResolution.getWidth();
        int height = surfaceResolution.getHeight();
        ImageReaderWrapper inputEdge = new ImageReaderWrapper(width, height, outputFormat, 4);
        outputEdge = inputEdge;
        inputFlow = com.google.android.gms.internal.auth.CaptureHelpers.combineCallbacks(resultFuture, inputEdge.callback);
        secondaryReader = null;
        secondaryFlow = null;
      }
      edgeConsumer = new EdgeConsumer(pipeline, 0);
    }

    captureNode.primaryCallback = inputFlow;
    if (isMulti && secondaryFlow != null) {
      captureNode.secondaryCallback = secondaryFlow;
    }

    // The reader's surface becomes the capture node's fixed surface, tagged with the requested
    // resolution and outputFormat. Setting it twice fails the check above it.
    Surface inputSurface = outputEdge.getSurface();
    Objects.requireNonNull(inputSurface);

    StateChecks.checkState("The surface is already set.", captureNode.surface == null);
    captureNode.surface = new FixedSurface(inputSurface, surfaceResolution, outputFormat);
    pipeline.second = new SafeImageReader(outputEdge);
    // Image-available events from the main reader are handled on the main thread, the same thread
    // release runs on.
    outputEdge.setListener(new ImageAvailableHandler(pipeline, 0), CameraExecutors.mainThreadExecutor());

    // The secondary reader is wired the same way and kept in third, which release reads when there
    // is more than one format.
    if (isMulti && secondaryReader != null) {
      Surface secondaryInputSurface = secondaryReader.getSurface();

      StateChecks.checkState("The secondary surface is already set.", captureNode.secondarySurface == null);
      captureNode.secondarySurface = new FixedSurface(secondaryInputSurface, surfaceResolution, outputFormat);
      pipeline.third = new SafeImageReader(secondaryReader);
      secondaryReader.setListener(new ImageAvailableHandler(pipeline, 0), CameraExecutors.mainThreadExecutor());
    }

    outputFuture.consumer = edgeConsumer;
    // Mode 2 consumes the processing output, while the output slot uses mode 0 or 1 as chosen
    // above.
    processingFuture.consumer = new EdgeConsumer(pipeline, 2);

    LinkSlot outputFuture2 = new LinkSlot();
    LinkSlot processingFuture2 = new LinkSlot();

    // The processing input gets its own pair of slots, and their consumers feed the ImageWorker as
    // inputs 0 and 1.
    ProcessingInput processingInput = new ProcessingInput(
        outputFuture2, processingFuture2,
        outputFormat, formatList);

    pipeline.fourth = processingInput;
    control.input = processingInput;

    outputFuture2.consumer = new ProcessorConsumer(control, 0);
    processingFuture2.consumer = new ProcessorConsumer(control, 1);

    // The processing steps are created fresh for every pipeline; the quirk step reads the worker's
    // quirks, so those must be set when the worker is built.
    control.inputStep = new ImageStep(2);
    control.quirkStep = new QuirkStep(control.quirks);
    control.conversionStep = new ConversionStep(2);
    control.bitmapStep = new io.sentry.util.ProcessingStep();
    control.passStep = new PassThroughStep();
    control.encodeStep = new io.sentry.util.ProcessingStep();
    control.outputStep = new ImageStep(1);

    // The YUV step is created only for YUV_420_888 output or when the worker always wants it;
    // otherwise the constructor returns early and yuvStep keeps its prior value.
    final boolean isYuvFormat = outputFormat == ImageFormat.YUV_420_888;
    if (!isYuvFormat) {
      if (!control.alwaysUseYuvStep) {
        return;
      }
    }
    control.yuvStep = new io.sentry.hints.YuvStep(2);
  }

  /**
   * Kind 11 layout. The helper is only null-checked, not stored, and the listener goes to quinary,
   * where zza forwards errors.
   */
  public MultiPurposeHandler(B_2 callback, Q_2 listener, o0_2 user, r0_2 token, z0_2 request, g4_2 helper) {
    kind = 11;
    this.primary = request;
    this.secondary = user;
    this.tertiary = callback;
    this.quaternary = token;
    this.quinary = listener;
    Objects.requireNonNull(helper);
  }

  /**
   * Kind 12 layout. The listener goes to primary, where both C and zza use it, and the helper is
   * kept in quinary.
   */
  public MultiPurposeHandler(B_2 callback, Q_2 listener, r0_2 token, z0_2 request, g4_2 helper) {
    kind = 12;
    this.primary = listener;
    this.secondary = callback;
    this.tertiary = token;
    this.quaternary = request;
    Objects.requireNonNull(helper);
    this.quinary = helper;
  }

  /**
   * Header writer. secondary stays null until addRequestHeaders computes and caches the package
   * details, and quinary, the locale, stays null until set. Client version "1.2" is stored as
   * "Android/Fallback/1.2".
   */
  public MultiPurposeHandler(Context context, AppInstance firebaseApp, String clientVersion) {
    kind = 14;
    Arguments.checkNotNull(context);
    this.primary = context;
    Arguments.checkNotNull(firebaseApp);
    this.quaternary = firebaseApp;
    this.tertiary = "Android/Fallback/".concat(clientVersion);
  }

  /**
   * Linker state: the adapter goes in primary, and the two registries go in secondary and
   * tertiary.
   */
  public MultiPurposeHandler(CameraHandle screenLifecycleRegistry, CameraHandle cameraLifecycleRegistry, DualProcessor adapter) {
    kind = 6;
    this.secondary = screenLifecycleRegistry;
    this.tertiary = cameraLifecycleRegistry;
    this.primary = adapter;
  }

  /**
   * The screen settings come from the pair's primary output and the camera settings from its
   * secondary. A registry is passed only when that input node has a transform, and the output
   * format is the primary's. Must run on the main thread, and each consumer node links only once.
   */
  public void linkOutputs(CameraHandle screenLifecycleRegistry, CameraHandle cameraLifecycleRegistry, SurfaceLink screenNodeIn, SurfaceLink cameraNodeIn, Map.Entry screenNodeOut) {
    SurfaceLink cameraNodeOut = (SurfaceLink) screenNodeOut.getValue();
    Size screenResolution = screenNodeIn.spec.resolution;
    Rect screenCropRect = ((OutputPair) screenNodeOut.getKey()).primary.cropRect;
    CameraHandle screenEffectRegistry = screenNodeIn.hasTransform ? screenLifecycleRegistry : null;
    int screenRotation = ((OutputPair) screenNodeOut.getKey()).primary.rotation;
    boolean screenMirroring = ((OutputPair) screenNodeOut.getKey()).primary.mirroring;
    OutputSettings screenConfig = new OutputSettings(
        screenResolution, screenCropRect, screenEffectRegistry, screenRotation, screenMirroring);

    Size cameraResolution = cameraNodeIn.spec.resolution;
    Rect cameraCropRect = ((OutputPair) screenNodeOut.getKey()).secondary.cropRect;
    CameraHandle cameraEffectRegistry = cameraNodeIn.hasTransform ? cameraLifecycleRegistry : null;
    int cameraRotation = ((OutputPair) screenNodeOut.getKey()).secondary.rotation;
    boolean cameraMirroring = ((OutputPair) screenNodeOut.getKey()).secondary.mirroring;
    OutputSettings cameraConfig = new OutputSettings(
        cameraResolution, cameraCropRect, cameraEffectRegistry, cameraRotation, cameraMirroring);

    int outputFormat = ((OutputPair) screenNodeOut.getKey()).primary.format;
    cameraNodeOut.getClass();
    ThreadChecks.checkMainThread();
    cameraNodeOut.checkNotClosed();
    StateChecks.checkState("Consumer can only be linked once.", !cameraNodeOut.linked);
    // Marked linked before the asynchronous work starts, so a second call fails at once even while
    // the surface is still pending.
    cameraNodeOut.linked = true;
    SurfaceSupplier provider = cameraNodeOut.provider;
    // Once the provider's surface is ready, LinkFunction links it on the main thread; the result
    // or failure then goes to a MultiAdapter with code 24.
    FutureTools.addCallback(
        FutureTools.transformAsync(
            provider.getSurfaceFuture(),
            new LinkFunction(cameraNodeOut, provider, outputFormat, screenConfig, cameraConfig),
            CameraExecutors.mainThreadExecutor()),
        new MultiAdapter(this, cameraNodeOut, 24, false),
        CameraExecutors.mainThreadExecutor());
  }

  /**
   * Copies the cameras while holding the lock, in the order they were added, so callers can
   * iterate the copy without holding it.
   */
  public LinkedHashSet getCameras() {
    synchronized (primary) {
      return new LinkedHashSet<>(((LinkedHashMap) secondary).values());
    }
  }

  /**
   * Camera registry: primary is the lock, secondary maps camera id to camera, tertiary starts as
   * an empty HashSet.
   */
  public MultiPurposeHandler() {
    kind = 2;
    primary = new Object();
    secondary = new LinkedHashMap();
    tertiary = new HashSet();
  }

  /**
   * Ids are de-duplicated in their original order, and an id already present has its camera
   * replaced. If an access error occurs midway, the cameras added before it stay registered, and
   * the error is rethrown as SetupException.
   */
  public final void addCameras(CameraSource cameras) throws SetupException {
    synchronized (primary) {
      try {
        cameras.getClass();
        for (String cameraKey : new LinkedHashSet<String>(cameras.cameraIds)) {
          com.google.android.gms.internal.auth.DebugLog.debug("CameraRepository", "Added camera: " + cameraKey);
          ((LinkedHashMap) secondary).put(cameraKey, cameras.getCamera(cameraKey));
        }
      } catch (CameraAccessError e) {
        throw new SetupException(e);
      }
    }
  }

  /**
   * Generic layout: the arguments fill primary to quinary in order, and the caller picks kind.
   */
  public MultiPurposeHandler(Object first, Object second, Object third, Object fourth, Object fifth, int i) {
    kind = i;
    this.primary = first;
    this.secondary = second;
    this.tertiary = third;
    this.quaternary = fourth;
    this.quinary = fifth;
  }

  /** Same as the six-argument form, except that the first value goes to {@link #quinary}. */
  public MultiPurposeHandler(Object last, Object first, Object second, Object third, Object fourth, int i, boolean z) {
    kind = i;
    this.primary = first;
    this.secondary = second;
    this.tertiary = third;
    this.quaternary = fourth;
    this.quinary = last;
  }

  /**
   * Expects the generic layout: instance ID, app id, sender id, scope and callback. Builds the
   * request parameters, blocking on an installations token first, then sends them and runs the
   * reply through a continuation chain.
   */
  public Task getToken() {
    FirebaseInstanceId instanceId = (FirebaseInstanceId) this.primary;
    String appId = (String) this.secondary;
    String senderId = (String) this.tertiary;
    String scope = (String) this.quaternary;
    TokenCallback callback = (TokenCallback) this.quinary;

    SlotHolder service = instanceId.d;
    service.getClass();
    Bundle params = new Bundle();
    params.putString("scope", scope);
    params.putString("sender", senderId);
    // The sender id is sent both as sender and as subtype.
    params.putString("subtype", senderId);
    params.putString("appid", appId);
    AppInstance identity = (AppInstance) service.first;
    identity.checkNotDeleted();
    params.putString("gmp_app_id", identity.options.applicationId);
    PackageMetadata deviceInfo = (PackageMetadata) service.second;
    int code;
    // The services version code is looked up once and cached while holding the lock on deviceInfo.
    // If the package is missing it stays 0, "0" is sent and the lookup is retried on the next
    // call.
    synchronized (deviceInfo) {
      if (deviceInfo.gmsVersionCode == 0) {
        PackageInfo packageInfo = deviceInfo.getPackageInfo("com.google.android.gms");
        if (packageInfo != null) {
          deviceInfo.gmsVersionCode = packageInfo.versionCode;
        }
      }
      code = deviceInfo.gmsVersionCode;
    }
    params.putString("gmsv", Integer.toString(code));
    params.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
    params.putString("app_ver", ((PackageMetadata) service.second).getAppVersion());
    PackageMetadata deviceInfo2 = (PackageMetadata) service.second;
    String appVersionName;
    synchronized (deviceInfo2) {
      // The version name is loaded lazily too, under its own lock on the same metadata object.
      if ((String) deviceInfo2.versionName == null) {
        deviceInfo2.loadVersionName();
      }
      appVersionName = (String) deviceInfo2.versionName;
    }
    params.putString("app_ver_name", appVersionName);
    AppInstance identity2 = (AppInstance) service.first;
    identity2.checkNotDeleted();
    String nameHash = identity2.name;
    // The app name is hashed with SHA-1 and encoded as URL-safe Base64 with no padding or line
    // wrap, so the 20-byte digest becomes 27 characters. If SHA-1 is unavailable the marker text
    // is sent instead.
    String hashed = "[HASH-ERROR]";
    try {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest(nameHash.getBytes());
      hashed = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    } catch (NoSuchAlgorithmException unused) {
    }
    params.putString("firebase-app-name-hash", hashed);
    try {
      // Tasks.await blocks and throws if called on the main thread, so getToken must run in the
      // background. A failure or empty token only logs, and the request goes out without the
      // header.
      String authToken = ((InstallationToken) Tasks.await(((InstallationsClient) (InstallationsApi) service.sixth).getToken())).token;
      if (!TextUtils.isEmpty(authToken)) {
        params.putString("Goog-Firebase-Installations-Auth", authToken);
      } else {
        Log.w("FirebaseInstanceId", "FIS auth token is empty");
      }
    } catch (ExecutionException | InterruptedException e) {
      Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e);
    }
    params.putString("cliv", "fiid-21.1.0");
    HeartBeatSource heartbeatProvider = (HeartBeatSource) ((LazyProvider) service.fifth).get();
    UserAgentSource userAgentProvider = (UserAgentSource) ((LazyProvider) service.fourth).get();
    // Both lazy providers must be present, and a heartbeat code of 1 adds neither client header.
    if (heartbeatProvider != null && userAgentProvider != null) {
      int code2 = ((HeartBeatManager) heartbeatProvider).getHeartBeatCode();
      if (code2 != 1) {
        params.putString(
            "Firebase-Client-Log-Type", Integer.toString(LogTypes.toCode(code2)));
        params.putString("Firebase-Client", userAgentProvider.getUserAgent());
      }
    }

    // The response is converted inline, then TokenContinuation runs on instanceId.a. The success
    // listener passes the result to the callback; a failure at any stage fails the returned task
    // and skips the listener.
    return ((RpcClient) service.third).send(params)
        .continueWith(IidExecutors.INLINE, new ResponseContinuation(service, 18))
        .onSuccessTask(instanceId.a, new TokenContinuation(instanceId, senderId, scope, appId))
        .addOnSuccessListener(IidExecutors.LISTENER, new TokenSuccessListener(instanceId, callback));
  }

  /**
   * Expects the kind 14 layout. Package name and signing certificate digest are computed on the
   * first call and cached in secondary, so the package manager is queried only once.
   */
  public void addRequestHeaders(HttpURLConnection connection) {
    AppInstance app = (AppInstance) this.quaternary;
    String userAgentSuffix = (String) this.tertiary;
    S_2 packageEnv = (S_2) this.secondary;
    if (packageEnv == null) {
      Context androidContext = (Context) this.primary;
      String packageName = androidContext.getPackageName();
      S_2 enumPackageEnv = new S_2();
      Arguments.checkNotEmpty(packageName);
      enumPackageEnv.a = packageName;

      try {
        byte[] certHash = CertificateUtils.getSignatureDigest(androidContext, packageName);
        // A null digest, or a package not found, leaves the certificate value null rather than
        // failing the request.
        if (certHash == null) {
          LogHelper.warn("single cert required: ", packageName, "FBA-PackageInfo");
          enumPackageEnv.b = null;
        } else {
          enumPackageEnv.b = CertificateUtils.toHexString(certHash);
        }
      } catch (PackageManager.NameNotFoundException e) {
        LogHelper.warn("no pkg: ", packageName, "FBA-PackageInfo");
        enumPackageEnv.b = null;
      }

      this.secondary = enumPackageEnv;
      packageEnv = enumPackageEnv;
    }

    // The suffix is added to a local copy, so tertiary keeps its original value and repeated calls
    // don't stack suffixes: "Android/Fallback/1.2" becomes
    // "Android/Fallback/1.2/FirebaseCore-Android".
    userAgentSuffix = userAgentSuffix + "/FirebaseCore-Android";
    connection.setRequestProperty("X-Android-Package", packageEnv.a);
    connection.setRequestProperty("X-Android-Cert", packageEnv.b);
    connection.setRequestProperty("Accept-Language", f2_2.p());
    connection.setRequestProperty("X-Client-Version", userAgentSuffix);
    connection.setRequestProperty("X-Firebase-Locale", (String) this.quinary);

    app.checkNotDeleted();
    connection.setRequestProperty("X-Firebase-GMPID", app.options.applicationId);

    String heartbeatHeader = null;
    ClientComponents fisComponent = (ClientComponents) app.get(ClientComponents.class);
    if (fisComponent != null) {
      HeartBeatSupplier heartbeatProvider = (HeartBeatSupplier) fisComponent.heartBeat.get();
      if (heartbeatProvider != null) {
        try {
          HeartBeatManager heartbeats =
              (HeartBeatManager) heartbeatProvider;
          Task<String> task;
          // While the user is still locked an empty heartbeat string is used; otherwise the
          // heartbeat is built on its background executor. Tasks.await then blocks this thread
          // until the heartbeat is ready.
          if (!UserState.isUserUnlocked(heartbeats.appContext)) {
            task = Tasks.forResult("");
          } else {
            task = Tasks.call(heartbeats.backgroundExecutor, new HeartBeatTask(heartbeats, 0));
          }
          // On failure the heartbeat value stays null and the request still goes out.
          heartbeatHeader = Tasks.await(task);
        } catch (ExecutionException | InterruptedException e) {
          Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.getMessage());
        }
      }
    }
    connection.setRequestProperty("X-Firebase-Client", heartbeatHeader);

    String appCheckToken = null;
    ClientComponents appCheckComponent = (ClientComponents) app.get(ClientComponents.class);
    if (appCheckComponent != null) {
      AppCheckSource appCheckProvider = (AppCheckSource) appCheckComponent.appCheck.get();
      if (appCheckProvider != null) {
        try {
          AppCheckResult result = (AppCheckResult) Tasks.await(((AppCheckClient) appCheckProvider).getToken(false));
          // A token result that carries an error is logged but its token is still used. The header
          // is added only for a non-empty token.
          AppError error = result.error;
          if (error != null) {
            Log.w(
                "LocalRequestInterceptor",
                "Error getting App Check token; using placeholder token instead. Error: "
                    + error);
          }
          appCheckToken = result.token;
        } catch (ExecutionException | InterruptedException e) {
          LogHelper.warn("Unexpected error getting App Check token: ", e.getMessage(), "LocalRequestInterceptor");
        }
      }
    }
    if (!TextUtils.isEmpty(appCheckToken)) {
      connection.setRequestProperty("X-Firebase-AppCheck", appCheckToken);
    }

    // The locale header is sent only with the next request.
    this.quinary = null;
  }

  /**
   * Kind 18 holds a font request. Only the query is not null-checked, and a null one makes the id,
   * for example, "a-b-null". The id is the three parts joined by dashes, so "a", "b" and "c" give
   * "a-b-c".
   */
  public MultiPurposeHandler(String providerAuthority, String providerPackage, String query, List certificates) {
    kind = 18;
    providerAuthority.getClass();
    this.primary = providerAuthority;
    providerPackage.getClass();
    this.secondary = providerPackage;
    this.tertiary = query;
    certificates.getClass();
    this.quaternary = certificates;
    this.quinary = providerAuthority + "-" + providerPackage + "-" + query;
  }

  /**
   * Kind 17 with data: primary holds the factory and secondary the bytes, and the other slots are
   * cleared.
   */
  public MultiPurposeHandler(io.sentry.android.core.D_2 errnoExceptionFactory, byte[] data) {
    this.kind = 17;
    this.primary = errnoExceptionFactory;
    this.secondary = data;
    this.tertiary = null;
    this.quaternary = null;
    this.quinary = null;
  }

  /**
   * Kind 17 without data, leaving secondary null.
   */
  public MultiPurposeHandler(io.sentry.android.core.D_2 errnoExceptionFactory) {
    this.kind = 17;
    this.primary = errnoExceptionFactory;
    this.secondary = null;
    this.tertiary = null;
    this.quaternary = null;
    this.quinary = null;
  }

  /**
   * Only kinds 5 and 18 have custom text; every other kind falls back to the default Object form.
   */
  @Override
  public String toString() {
    switch (kind) {
      case 5:
        return "RemoteEvent{snapshotVersion="
            + ((VersionStamp) primary)
            + ", targetChanges="
            + ((Map) secondary)
            + ", targetMismatches="
            + ((Map) tertiary)
            + ", documentUpdates="
            + ((Map) quaternary)
            + ", resolvedLimboDocuments="
            + ((Set) quinary)
            + "}";
      case 18:
        // Kind 18 expects quaternary to be a list of lists of byte arrays.
        List getCertificates = (List) quaternary;
        StringBuilder sb = new StringBuilder();
        sb.append(
            "FontRequest {"
                + "mProviderAuthority: "
                + (String) primary
                + ", mProviderPackage: "
                + (String) secondary
                + ", mQuery: "
                + (String) tertiary
                + ", mCertificates:");
        // Each inner list prints as one bracketed group, each array in quotes as DEFAULT Base64,
        // which ends in a newline inside the quotes.
        for (int i = 0; i < getCertificates.size(); i++) {
          sb.append(" [");
          List set = (List) getCertificates.get(i);
          for (int j = 0; j < set.size(); j++) {
            sb.append(" \"");
            sb.append(Base64.encodeToString((byte[]) set.get(j), Base64.DEFAULT));
            sb.append("\"");
          }
          sb.append(" ]");
        }

        Object mCertificatesArray = 0;
        sb.append("}mCertificatesArray: " + mCertificatesArray);
        return sb.toString();
    }
    return super.toString();
  }

  /**
   * Every slot is required. Missing names build up in slot order, so a null primary and quinary
   * give "Missing required properties: surface dynamicRange".
   */
  public OutputDescriptor buildSurfaceConfig() {
    String missingProperties = "";
    if ((ManagedSurface) primary == null) {
      missingProperties = " surface";
    }
    if ((List) secondary == null) {
      missingProperties += " sharedSurfaces";
    }
    if ((Integer) tertiary == null) {
      missingProperties += " mirrorMode";
    }
    if ((Integer) quaternary == null) {
      missingProperties += " surfaceGroupId";
    }
    if ((DynamicRangeSpec) quinary == null) {
      missingProperties += " dynamicRange";
    }
    if (!missingProperties.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }

    return new OutputDescriptor(
        (ManagedSurface) primary,
        (List<ManagedSurface>) secondary,
        (Integer) tertiary,
        (Integer) quaternary,
        (DynamicRangeSpec) quinary);
  }

  /**
   * Only bitrate in primary and sample rate in quaternary are required; the three Integer slots
   * may be null and are passed through as they are.
   */
  public AudioOptions buildAudioConfig() {
    String missingProperties = "";
    if ((Range) primary == null) {
      missingProperties = " bitrate";
    }
    if ((Range) quaternary == null) {
      missingProperties += " sampleRate";
    }
    if (!missingProperties.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new AudioOptions(
        (Range<Integer>) primary,
        (Integer) secondary,
        (Integer) tertiary,
        (Range<Integer>) quaternary,
        (Integer) quinary);
  }

  public AudioParams buildAudioSettings() {
    String missing = "";
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    // Unboxing throws NullPointerException for a null slot before the checks below run.
    int audioSource = (Integer) primary;
    int captureSampleRate = (Integer) secondary;
    int encodeSampleRate = (Integer) tertiary;
    int channelCount = (Integer) quaternary;
    int audioFormat = (Integer) quinary;
    AudioParams settings = new AudioParams(
        audioSource,
        captureSampleRate,
        encodeSampleRate,
        channelCount,
        audioFormat
    );
    // -1 marks an unset source or format, while rates and channel count must be positive. A
    // channel count of 0 with audioFormat -1 reports " channelCount audioFormat". The object is
    // built first but returned only if every check passes.
    missing = audioSource == -1 ? " audioSource" : "";
    if (captureSampleRate <= 0) {
      missing += " captureSampleRate";
    }
    if (encodeSampleRate <= 0) {
      missing += " encodeSampleRate";
    }
    if (channelCount <= 0) {
      missing += " channelCount";
    }
    if (audioFormat == -1) {
      missing += " audioFormat";
    }
    if (!missing.isEmpty()) {
      throw new IllegalArgumentException(
          "Required settings missing or non-positive:" + missing);
    }
    return settings;
  }

  /**
   * Must run on the main thread, on an instance built by the kind 0 constructor. The capture node
   * and main reader are required, while the secondary reader may be absent.
   */
  public void release() {
    ThreadChecks.checkMainThread();
    SlotHolder pipeline = (SlotHolder) tertiary;
    pipeline.getClass();
    ThreadChecks.checkMainThread();

    CaptureInput captureInput = (CaptureInput) pipeline.fifth;
    Objects.requireNonNull(captureInput);
    SafeImageReader inputSurfaceEdge = (SafeImageReader) pipeline.second;
    Objects.requireNonNull(inputSurfaceEdge);
    SafeImageReader outputSurfaceEdge = (SafeImageReader) pipeline.third;

    ManagedSurface surface = captureInput.surface;
    Objects.requireNonNull(surface);
    // Each surface is closed first, and its reader is closed by a CloseAction on the main thread
    // once the surface's termination future completes. This way a reader is never closed while its
    // surface is still shutting down.
    surface.close();

    ManagedSurface closedSurface = captureInput.surface;
    Objects.requireNonNull(closedSurface);
    FutureTools.nonCancelling(closedSurface.terminationFuture)
        .addListener(new CloseAction(inputSurfaceEdge, 0), CameraExecutors.mainThreadExecutor());

    ManagedSurface extraSurface = captureInput.extraSurface;
    // The extra surface is optional; its CloseAction has no reader to close.
    if (extraSurface != null) {
      extraSurface.close();

      FutureTools.nonCancelling(captureInput.extraSurface.terminationFuture)
          .addListener(new CloseAction(null, 1), CameraExecutors.mainThreadExecutor());
    }

    List nodeOutputs = captureInput.outputFormats;
    final int outputCount = nodeOutputs.size();
    final boolean hasSecondaryOutput = outputCount > 1;

    // The secondary surface exists only when the node was built with more than one output format.
    if (hasSecondaryOutput) {
      ManagedSurface secondarySurface = captureInput.secondarySurface;
      if (secondarySurface != null) {

        secondarySurface.close();
        FutureTools.nonCancelling(captureInput.secondarySurface.terminationFuture)
            .addListener(new CloseAction(outputSurfaceEdge, 2), CameraExecutors.mainThreadExecutor());
      }
    }
    ((ImageWorker) this.quaternary)
        .getClass();
  }

  /**
   * Passes the five qualified types in slot order, plus the container, to the registrar's
   * component factory.
   */
  @Override
  public Object create(Container container) {
    return FirebaseAuthRegistrar._lambda$getComponents$0(
        (QualifiedType) primary, (QualifiedType) secondary, (QualifiedType) tertiary,
        (QualifiedType) quaternary, (QualifiedType) quinary, container);
  }

  /** Collects every page of a listing and completes the pending task when no page token is left. */
  @Override
  public Object then(Task task) {
    TaskCompletionSource completion = (TaskCompletionSource) quaternary;
    ArrayList prefixes = (ArrayList) secondary;
    ArrayList items = (ArrayList) primary;
    if (task.isSuccessful()) {
      com.google.firebase.storage.h_2 page = (com.google.firebase.storage.h_2) task.getResult();
      items.addAll(page.a);
      prefixes.addAll(page.b);
      String pageToken = page.c;
      // The next page is requested with the page token, and this same object is the continuation,
      // run on the executor in tertiary. Each page is therefore appended to the same two lists.
      if (pageToken != null) {
        ((com.google.firebase.storage.n_2) quinary).c(null, pageToken).continueWithTask((Executor) tertiary, this);
      } else {
        completion.setResult(new com.google.firebase.storage.h_2(items, prefixes, null));
      }
    } else {
      // A failure on any page fails the whole listing, and the entries collected so far are
      // dropped.
      completion.setException(task.getException());
    }
    // The returned task carries nothing; the listing is delivered only through the completion
    // source.
    return Tasks.forResult(null);
  }

  /**
   * Reports an error message: kinds 11 and 12 forward it to their stored listener. Every other
   * kind converts it to a Status and passes it to the B_2 in quaternary.
   */
  @Override
  public void zza(String message) {
    switch (kind) {
      case 11:
        ((Q_2) quinary).zza(message);
        return;
      case 12:
        ((Q_2) primary).zza(message);
        return;
      default:
        {
          Status status = StatusFactory.fromMessage(message);
          ((B_2) quaternary).a(status);
          return;
        }
    }
  }
}
