/*
 * Background job that fetches the knowledge point tree for the host's itemId into its items field,
 * then posts an empty message to its handler.
 */
package slidemenu;

import app.api.KnowledgePointApi;

class SlidingMenuLoadRunnable implements Runnable {
    final RightSlidingMenuFragment fragment;

    SlidingMenuLoadRunnable(RightSlidingMenuFragment host) {
        this.fragment = host;
    }

    @Override
    public void run() {
        this.fragment.items = KnowledgePointApi.getKnowledgePointTree(this.fragment.itemId);
        this.fragment.handler.obtainMessage().sendToTarget();
    }
}
