/*
 * Submits a SearchView's query whenever its text field reports an editor action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchViewEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Setting the current query again with submit true submits it for every actionId;
        // returning true marks the action handled.
        searchView.setQuery(searchView.getQuery(), true);
        return true;
    }
}
