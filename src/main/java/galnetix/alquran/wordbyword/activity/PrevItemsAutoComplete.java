package galnetix.alquran.wordbyword.activity;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * The search box; with search disabled the typed text does not filter the
 * drop-down, so it shows every saved item.
 */
public class PrevItemsAutoComplete extends AppCompatAutoCompleteTextView {
    private boolean searchEnabled = true;

    public PrevItemsAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (searchEnabled) {
            super.performFiltering(text, keyCode);
        }
    }
}
