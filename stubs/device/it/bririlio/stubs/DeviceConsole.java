/*
 * Stands in for the phone: starts the HR server stand-in (HrServer) in this JVM, launches the app's
 * launcher activity under Robolectric and acts as the user's finger, one command a line from stdin.
 * Started by stubs/run (plain java + JUnitCore, so stdin stays the user's; the name keeps surefire off).
 */
package it.bririlio.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceConsole {
  private static final String HELP = "commands: tap ID|TEXT [N] | type ID TEXT | check ID|TEXT | back | screen | shot FILE.png"
      + " | date YYYY-MM-DD | time HH:MM | photo FILE | gps on|off | location LAT LON | deny | restart | quit";

  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("console.data", args[0]);
    Result result = new JUnitCore().run(DeviceConsole.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  private Application app;
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final List<Activity> stopped = new ArrayList<>(); // paused and stopped by the console
  private final Map<Activity, PermissionsRequest> seenRequests = new HashMap<>();
  private final List<String> notes = new ArrayList<>();
  private List<String> manifestPermissions;
  private Intent outside; // what the user looks at outside the app (browser, settings, chooser), or null
  private IntentForResult pendingResult; // the chooser waiting for `photo` or `back`
  private Activity resultActivity, permissionActivity;
  private PermissionsRequest pendingPermission;
  private int toastsSeen;

  @Test
  public void session() throws Exception {
    app = RuntimeEnvironment.getApplication();
    System.setProperty("java.vm.name", "Dalvik"); // as on a phone: Retrofit then calls back on the main looper
    HrServer server = HrServer.start(0, System.getProperty("console.data", "stubs/hr-data.json"),
        app.getString(it.bririlio.R.string.app_token));
    System.setProperty("hr.server.url", server.url()); // before EthanApi is first loaded
    System.out.println("HR server stand-in at " + server.url() + "\n" + HELP);
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
        PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
    manifestPermissions = info.requestedPermissions == null ? List.of() : Arrays.asList(info.requestedPermissions);
    for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
      try {
        @SuppressWarnings("unchecked") Class<ContentProvider> c = (Class<ContentProvider>) Class.forName(p.name);
        Robolectric.buildContentProvider(c).create(p);
      } catch (Throwable t) {
        System.out.println("provider " + p.name + " not started: " + t);
      }
    }
    launch();
    print();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    boolean echo = System.console() == null;
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      if (echo) System.out.println("> " + line);
      String[] w = line.split("\\s+", 3);
      if (w[0].equals("quit")) break;
      try {
        if (command(w)) {
          settle();
          print();
        }
      } catch (Throwable t) {
        crash(t);
        try {
          print();
        } catch (Throwable ignored) {
          // the screen is gone with the crash
        }
      }
    }
    server.stop();
  }

  /** Runs one command; true when the screen should be settled and printed after it. */
  private boolean command(String[] w) throws Exception {
    String c = w[0];
    String arg = w.length > 1 ? w[1] : null;
    // Any command other than deny, screen, shot or restart answers a pending permission request as
    // granted, whereas a phone's permission dialog waits for the user's own choice.
    if (pendingPermission != null && !List.of("deny", "screen", "shot", "restart").contains(c)) answerPermission(true);
    // Touching the app while an outside screen is shown cancels that screen with RESULT_CANCELED;
    // on a phone the user would first have to come back to the app.
    if (List.of("tap", "type", "check", "date", "time").contains(c) && outside != null) {
      System.out.println("(back to the app)");
      backToApp(Activity.RESULT_CANCELED, null);
    }
    if (!List.of("screen", "shot", "restart", "gps", "location").contains(c) && stack.isEmpty()) {
      System.out.println("(the app is closed: restart or quit)");
      return false;
    }
    switch (c) {
      case "tap":
      case "check":
      case "type": {
        if (arg == null || (c.equals("type") && w.length < 3)) return usage();
        String target = c.equals("type") || w.length < 3 ? arg : arg + " " + w[2];
        Matcher m = Pattern.compile("(.+?)\\s+(\\d+)").matcher(target);
        boolean counted = !c.equals("type") && m.matches();
        View v = find((counted ? m.group(1) : target).replaceAll("^\"(.*)\"$", "$1"), counted ? Integer.parseInt(m.group(2)) : 1);
        if (v == null) return false;
        if (c.equals("type")) {
          if (!(v instanceof EditText)) return say(target + " is not a text field");
          v.requestFocus();
          ((EditText) v).setText(w[2]);
          return true;
        }
        if (c.equals("check") && !(v instanceof CompoundButton)) return say(target + " is not a checkbox or switch");
        if (!v.isEnabled()) return say(target + " is disabled: nothing happens");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isClickable()) return say(target + " does not react to taps");
        v.performClick();
        return true;
      }
      case "back":
        back();
        return true;
      case "screen":
        print();
        return false;
      case "shot":
        if (arg == null) return usage();
        shot(arg);
        return false;
      case "date":
      case "time": {
        if (arg == null) return usage();
        Dialog d = topDialog();
        if (c.equals("date") && d instanceof DatePickerDialog) {
          LocalDate date = LocalDate.parse(arg);
          ((DatePickerDialog) d).getDatePicker().updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        } else if (c.equals("time") && d instanceof TimePickerDialog) {
          String[] hm = arg.split(":");
          ((TimePickerDialog) d).updateTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        } else {
          return say("no " + c + " picker is open");
        }
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return true;
      }
      case "photo": {
        if (arg == null) return usage();
        File f = new File(arg).getAbsoluteFile();
        if (pendingResult == null) return say("no picture chooser is open");
        if (!f.isFile()) return say("no file " + f);
        backToApp(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return true;
      }
      case "gps":
        if (!"on".equals(arg) && !"off".equals(arg)) return usage();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, arg.equals("on"));
        return true;
      case "location": {
        if (w.length < 3) return usage();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(Double.parseDouble(arg));
        l.setLongitude(Double.parseDouble(w[2]));
        // Every simulated position has a fixed 5 m accuracy and the current time, unlike a real
        // GPS fix, whose accuracy varies.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(l);
        return true;
      }
      case "deny":
        if (pendingPermission == null) return say("no permission request is pending");
        answerPermission(false);
        return true;
      case "restart":
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        // Restart only finishes and relaunches the activities inside the same JVM, so the app's
        // static fields and the server's data keep their values, unlike a phone that kills the
        // process.
        for (ActivityController<? extends Activity> a : stack) a.get().finish();
        outside = null;
        pendingResult = null;
        pendingPermission = null;
        settle();
        notes.clear();
        launch();
        print();
        return false;
      default:
        return usage();
    }
  }

  private static boolean say(String s) {
    System.out.println(s);
    return false;
  }

  private static boolean usage() {
    return say(HELP);
  }

  private LocationManager locationManager() {
    return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
  }

  private Activity top() {
    return stack.get(stack.size() - 1).get();
  }

  private ActivityController<? extends Activity> controller(Activity a) {
    for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
    return null;
  }

  private void launch() throws Exception {
    PackageManager pm = app.getPackageManager();
    Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) { // as the launcher does: the MAIN/LAUNCHER activity of the manifest
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
      intent.setComponent(intent.resolveActivity(pm));
    }
    start(intent);
    settle();
  }

  private void start(Intent intent) throws Exception {
    @SuppressWarnings("unchecked") Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    stack.add(Robolectric.buildActivity(cls, intent).setup());
  }

  /** The user leaves the activity: it is paused and stopped. */
  private void leave(Activity a) {
    if (a != null && !stopped.contains(a)) {
      controller(a).pause().stop();
      stopped.add(a);
    }
  }

  /** Follows the app's activities: starts the ones it asks for, destroys finished ones, resumes the top. */
  private boolean activities() throws Exception {
    boolean changed = false;
    List<IntentForResult> forResult = new ArrayList<>();
    for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) forResult.add(r);
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      changed = true;
      // A permission request opens no system dialog here; the loop further down picks the request
      // up, and the console's commands answer it.
      if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) continue; // see getLastRequestedPermission
      ComponentName target = i.resolveActivity(app.getPackageManager());
      if (target != null && target.getPackageName().equals(app.getPackageName())) {
        boolean clearTop = (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0, found = false;
        for (ActivityController<? extends Activity> c : stack) {
          found |= clearTop && c.get().getClass().getName().equals(target.getClassName());
          if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || found) c.get().finish();
        }
        Activity below = stack.isEmpty() ? null : top();
        if (below != null && !stopped.contains(below)) controller(below).pause();
        start(new Intent(i).setComponent(target));
        if (below != null && !stopped.contains(below)) {
          controller(below).stop();
          stopped.add(below);
        }
      } else {
        final Intent started = i;
        IntentForResult r = forResult.stream().filter(x -> x.requestCode >= 0 && x.intent.filterEquals(started))
            .findFirst().orElse(null);
        notes.add("intent: " + describe(i) + (r != null ? " (for a result)" : ""));
        // An intent for another app starts nothing: the top activity is paused and stopped, and
        // the console only describes the intent, where a phone would open the other app.
        if (!stack.isEmpty()) leave(top());
        outside = i;
        if (r != null) {
          pendingResult = r;
          resultActivity = stack.isEmpty() ? null : top();
        }
      }
    }
    for (int k = stack.size() - 1; k >= 0; k--) {
      Activity a = stack.get(k).get();
      if (a.isFinishing()) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && owner(d) == a) d.dismiss();
        leave(a);
        stack.remove(k).destroy();
        stopped.remove(a);
        changed = true;
      }
    }
    if (!stack.isEmpty() && outside == null && stopped.contains(top())) {
      controller(top()).restart().resume();
      stopped.remove(top());
      changed = true;
    }
    for (ActivityController<? extends Activity> c : stack) {
      PermissionsRequest p = shadowOf(c.get()).getLastRequestedPermission();
      if (p != null && p != seenRequests.get(c.get())) {
        seenRequests.put(c.get(), p);
        pendingPermission = p;
        permissionActivity = c.get();
        changed = true;
      }
    }
    return changed;
  }

  /** Lets the main looper, the activities and the HTTP calls settle, up to a deadline. */
  private void settle() throws Exception {
    long deadline = System.currentTimeMillis() + 20_000;
    for (int quiet = 0; quiet < 16 && System.currentTimeMillis() < deadline; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (activities() | httpCallsRunning() > 0 | imagesLoading()) {
        quiet = 0;
        Thread.sleep(5);
      } else {
        quiet++; // 16 quiet steps: 800 ms of app time, longer than the fragment and pager animations
        Thread.sleep(1);
      }
    }
  }

  private int httpCallsRunning() {
    try {
      for (Field f : Class.forName("it.bririlio.api.EthanApi").getDeclaredFields()) {
        if (f.getType() == Retrofit.class) {
          f.setAccessible(true);
          return ((OkHttpClient) ((Retrofit) f.get(null)).callFactory()).dispatcher().runningCallsCount();
        }
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      // no client yet
    }
    return 0;
  }

  /** Picasso at work: a load running, or finished and waiting for its batched delivery. */
  private static boolean imagesLoading() {
    Object picasso = ReflectionHelpers.getStaticField(com.squareup.picasso.Picasso.class, "singleton");
    if (picasso == null) return false;
    Object dispatcher = ReflectionHelpers.getField(picasso, "dispatcher");
    return ((ThreadPoolExecutor) ReflectionHelpers.getField(dispatcher, "service")).getActiveCount() > 0
        || !((List<?>) ReflectionHelpers.getField(dispatcher, "batch")).isEmpty();
  }

  private void backToApp(int resultCode, Intent data) throws Exception {
    IntentForResult r = pendingResult;
    outside = null;
    pendingResult = null;
    if (r != null && controller(resultActivity) != null) shadowOf(resultActivity).receiveResult(r.intent, resultCode, data);
    activities();
  }

  private void answerPermission(boolean grant) throws Exception {
    PermissionsRequest p = pendingPermission;
    pendingPermission = null;
    String[] names = p.requestedPermissions;
    int[] results = new int[names.length];
    for (int k = 0; k < names.length; k++) {
      boolean ok = grant && manifestPermissions.contains(names[k]); // Android denies what the manifest lacks
      if (ok) shadowOf(app).grantPermissions(names[k]);
      else shadowOf(app).denyPermissions(names[k]);
      results[k] = ok ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
    System.out.println("(permission " + (grant ? "granted" : "denied") + ": " + String.join(", ", names) + ")");
    if (controller(permissionActivity) != null) permissionActivity.onRequestPermissionsResult(p.requestCode, names, results);
    if (grant) settle();
  }

  private void back() throws Exception {
    if (outside != null) {
      backToApp(Activity.RESULT_CANCELED, null);
      return;
    }
    Dialog d = topDialog();
    if (d == null) {
      top().onBackPressed();
    } else if (shadowOf(d).isCancelable()) {
      d.onBackPressed();
    } else {
      System.out.println("(this dialog can't be canceled: back does nothing)");
    }
  }

  private static Activity owner(Dialog d) {
    Context c = d.getContext();
    while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
    return c instanceof Activity ? (Activity) c : null;
  }

  /** The shown dialogs of the top activity, bottom first. */
  private List<Dialog> dialogs() {
    List<Dialog> list = new ArrayList<>();
    if (stack.isEmpty()) return list;
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && owner(d) == top() && !list.contains(d)) list.add(d);
    return list;
  }

  private Dialog topDialog() {
    List<Dialog> list = dialogs();
    return list.isEmpty() ? null : list.get(list.size() - 1);
  }

  private String dialogName(Dialog d) {
    if (top() instanceof FragmentActivity) {
      List<FragmentManager> fms = new ArrayList<>(List.of(((FragmentActivity) top()).getSupportFragmentManager()));
      for (int k = 0; k < fms.size(); k++) {
        for (Fragment f : fms.get(k).getFragments()) {
          if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d) return f.getClass().getSimpleName();
          if (f.isAdded()) fms.add(f.getChildFragmentManager());
        }
      }
    }
    return d.getClass().getSimpleName();
  }

  /** The children on screen: for a pager only its current page. */
  private static List<View> children(ViewGroup g) {
    List<View> list = new ArrayList<>();
    View page = null;
    for (int k = 0; k < g.getChildCount(); k++) {
      View c = g.getChildAt(k);
      if (!(g instanceof ViewPager)) list.add(c);
      else if (page == null || Math.abs(c.getLeft() - g.getScrollX() - g.getPaddingLeft())
          < Math.abs(page.getLeft() - g.getScrollX() - g.getPaddingLeft())) page = c;
    }
    if (page != null) list.add(page);
    return list;
  }

  private static String idName(View v) {
    try {
      return v.getId() == View.NO_ID || v.getId() == 0 ? null : v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** The n-th view on screen, dialogs first, whose id name or text is target. */
  private View find(String target, int n) {
    List<View> hits = new ArrayList<>();
    List<View> roots = roots();
    for (int k = roots.size() - 1; k >= 0; k--) collect(roots.get(k), target, hits);
    if (hits.size() < n) {
      System.out.println((hits.isEmpty() ? "no " : "only " + hits.size() + " ") + target + " on screen");
      return null;
    }
    return hits.get(n - 1);
  }

  private static void collect(View v, String target, List<View> hits) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (target.equals(idName(v)) || v instanceof TextView && target.equals(((TextView) v).getText().toString())) hits.add(v);
    if (v instanceof ViewGroup) for (View c : children((ViewGroup) v)) collect(c, target, hits);
  }

  /** The windows on screen, bottom first: the top activity, then its dialogs. */
  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    if (stack.isEmpty()) return roots;
    roots.add(top().getWindow().getDecorView());
    for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
    return roots;
  }

  private void print() {
    if (stack.isEmpty()) {
      System.out.println("(the app is closed: restart or quit)");
    } else if (outside != null) {
      System.out.println("== outside the app: " + describe(outside) + " (back returns to the app"
          + (pendingResult != null ? "; photo FILE answers the chooser)" : ")"));
    } else {
      System.out.println("== " + top().getClass().getSimpleName());
      ViewGroup content = top().findViewById(android.R.id.content);
      for (View v : children(content)) dump(v, 1);
      for (Dialog d : dialogs()) {
        System.out.println("== dialog " + dialogName(d));
        dump(d.getWindow().getDecorView(), 1);
      }
    }
    List<Toast> toasts = shadowOf(app).getShownToasts();
    for (; toastsSeen < toasts.size(); toastsSeen++) {
      Object text = ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text");
      System.out.println("toast: \"" + text + "\"");
    }
    notes.forEach(System.out::println);
    notes.clear();
    if (pendingPermission != null) {
      System.out.println("permission asked: " + String.join(", ", pendingPermission.requestedPermissions)
          + " (deny refuses it; any other command grants it)");
    }
  }

  private static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = idName(v);
    CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
    boolean list = v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager || v instanceof ScrollView;
    boolean show = v instanceof ViewGroup
        ? id != null && (v.isClickable() || v.isSelected() || list)
        : id != null || (text != null && text.length() > 0) || v instanceof EditText;
    if (show) {
      StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
      if (id != null) sb.append(" #").append(id);
      if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
      if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
      else if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" (hint \"").append(((EditText) v).getHint()).append("\")");
      if (v.isSelected() && !(v.getParent() instanceof View && ((View) v.getParent()).isSelected())) sb.append(" (selected)");
      if (!v.isEnabled()) sb.append(" (disabled)");
      System.out.println(sb);
      depth++;
    }
    if (v instanceof ViewGroup) for (View c : children((ViewGroup) v)) dump(c, depth);
  }

  private static String describe(Intent i) {
    StringBuilder sb = new StringBuilder(String.valueOf(i.getAction()));
    if (i.getData() != null) sb.append(' ').append(i.getData());
    if (i.getType() != null) sb.append(' ').append(i.getType());
    Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
    if (inner != null) sb.append(" of [").append(describe(inner)).append(']');
    Object[] more = i.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
    if (more != null) for (Object o : more) sb.append(" + [").append(describe((Intent) o)).append(']');
    return sb.toString();
  }

  /** Draws the top activity with its dialogs over it, as the screen shows them. */
  private void shot(String path) throws Exception {
    if (stack.isEmpty()) {
      say("(the app is closed)");
      return;
    }
    View decor = top().getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    for (View root : roots()) {
      // Each dialog is drawn centred over a fixed dim, whatever gravity or dim amount its window
      // sets, unlike Android, which applies those window settings.
      if (root != decor) canvas.drawColor(0x99000000); // dialog dim
      int save = canvas.save();
      canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, root == decor ? 0 : (bmp.getHeight() - root.getHeight()) / 2f);
      root.draw(canvas);
      canvas.restoreToCount(save);
    }
    File out = new File(path).getAbsoluteFile();
    out.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("shot: " + out + " " + bmp.getWidth() + "x" + bmp.getHeight());
  }

  /** An exception out of the app: shown with its frames in the app, as a crash report would. */
  private void crash(Throwable t) {
    System.out.println("the app crashed: " + t);
    for (Throwable c = t; c != null; c = c.getCause()) {
      if (c != t) System.out.println("  caused by " + c);
      for (StackTraceElement e : c.getStackTrace()) {
        if (e.getClassName().startsWith("it.bririlio") && !e.getClassName().startsWith("it.bririlio.stubs")) {
          System.out.println("    at " + e);
        }
      }
    }
    System.out.println("(restart starts the app again)");
  }
}
