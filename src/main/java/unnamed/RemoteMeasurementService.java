/*
 * Declares a Binder-style remote interface, since it extends IInterface. Through it a client
 * passes AppInfo records to store or query user properties, set, remove or list conditional
 * properties, log events and event bundles, register an app, reset data, refresh settings and
 * begin a session. Every method returns its result directly, as a list, string, byte array or
 * nothing, rather than through a callback parameter.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteMeasurementService extends IInterface {
  void removeConditionalProperty(ConditionalProperty name);

  void storeUserRecord(UserProperty amo, AppInfo info);

  List<UserProperty> queryUserPropertiesFiltered(String origin, String name, boolean noise, AppInfo action);

  List<UserProperty> queryUserPropertiesFor(AppInfo appInstanceId, boolean appId);

  void setConditionalProperty(ConditionalProperty timeSeries, AppInfo alarmManagerScheduler);

  void resetData(AppInfo event);

  void registerApp(AppInfo clientCreationDate);

  void logEvent(long adapterType, String adapterClassName, String adUnitId, String extras);

  void uploadBundle(EventBundle marketService, AppInfo client);

  void sendEventBundle(Bundle bundle, AppInfo storageCtx);

  String getAppInstanceId(AppInfo alarmManagerScheduler);

  void refreshSettings(AppInfo c);

  void logBundleEvent(EventBundle runnable, String connectivityManager, String listOfListeners);

  List<ConditionalProperty> getConditionalProperties(String mainLooperChecker, String origin, String name);

  List<UserProperty> getUserProperties(
      String port,
      String wrappedAdapterMessageListener,
      String webViewClient,
      boolean logger);

  List<ConditionalProperty> getConditionalPropertiesFor(
      String uri, String name, AppInfo databaseHelper);

  /**
   * Returns an EventBundle, together with a string argument, as raw bytes.
   */
  byte[] getBundleBytes(EventBundle storageManager, String params);

  void beginSession(AppInfo responseBody);
}
