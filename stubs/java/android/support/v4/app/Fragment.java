// Stand-in of the Android support library (not served here): its Fragment, on the framework's own.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
