/*
 * Clicking the footer calls loadMore on the owning list view only while its footerEnabled flag is
 * false.
 */
package widget.refresh;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final PullDownListView pullDownView;

	FooterClickListener(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	public void onClick(View v) {
		if (!pullDownView.footerEnabled) {
			pullDownView.loadMore();
		}
	}
}
