// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose JNI decoder cannot load here: only the members
// the app calls. Nothing is decoded: the drawable shows the first frame (BitmapFactory) or the resource as the
// platform draws it, and a started animation with a loop count completes its loops at once.
package pl.droidsonroids.gif;

public interface AnimationListener {
    /** Called after each loop; loopNumber counts from 0. */
    void onAnimationCompleted(int loopNumber);
}
