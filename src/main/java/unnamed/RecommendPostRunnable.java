/*
 * Posted on the grid by RecommendLoadListener; when it runs, it sends message 1 to the detail
 * activity's handler.
 */
package unnamed;

class RecommendPostRunnable implements Runnable {

    final RecommendLoadListener listener;

    RecommendPostRunnable(RecommendLoadListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.handler.sendEmptyMessage(1);
    }
}
