/*
 * Empty scroll callbacks; a subclass overrides only the start, progress or end hooks it needs.
 */
package unnamed;

public class ScrollCallbacks {
    public void onScrollStart(int direction) {
    }

    public void onScrolling(int direction, float positionOffset, int positionOffsetPixels) {
    }

    public void onScrollEnd(int direction) {
    }
}
