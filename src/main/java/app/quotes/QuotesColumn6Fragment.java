/*
 * Lists the values at cursor column 6, the seventh column counting from 0, of every row of the
 * love table, and hands the tapped one back to the hosting activity. onCreateView reads all rows
 * through a fresh VideoDatabaseHelper into quotesList, closes the cursor and the helper, then
 * binds the list to the RecyclerView with a QuoteAdapter. That adapter reports taps to
 * onQuoteClick, which looks the position up in the same list.
 */
package app.quotes;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.QuoteAdapter;
import app.database.VideoDatabaseHelper;

import com.beltebex.R;
import com.beltebex.qoutesCreater.QoutesAcitivity;

import java.util.ArrayList;

public final class QuotesColumn6Fragment extends Fragment implements QuoteAdapter.OnQuoteClickListener {

    public ArrayList<String> quotesList;
    public View rootView;
    public RecyclerView recyclerView;
    public final String dbName = "Status_love.sqlite";
    public VideoDatabaseHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_all_qoutes, container, false);
        rootView = inflate;
        // A new list on every view creation keeps a re-created view from holding the rows twice.
        quotesList = new ArrayList<>();
        Context requireContext = requireContext();
        dbHelper = new VideoDatabaseHelper(requireContext, dbName);
        VideoDatabaseHelper helper = dbHelper;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM love", null);
        // On an empty table moveToFirst finds no row and isAfterLast is true, so the loop is
        // skipped and the RecyclerView gets an empty list.
        rawQuery.moveToFirst();

        if (!rawQuery.isAfterLast()) {
            do {
                // each quotes fragment reads its own column of the love table
                String quote = rawQuery.getString(6);
                ArrayList<String> arrayList = quotesList;
                arrayList.add(quote);
                Log.e("quote", "onCreateView: " + quote);
            } while (rawQuery.moveToNext());
        }
        // Every value has already been added to quotesList, so the cursor is closed first and the
        // helper after it, before the adapter needs the data.
        rawQuery.close();
        dbHelper.close();

        View root = rootView;
        View findViewById = root.findViewById(R.id.AllQuotesRecyclerView);
        recyclerView = (RecyclerView) findViewById;
        RecyclerView recyclerView = this.recyclerView;
        Context context = requireContext();
        ArrayList<String> arrayList = quotesList;
        recyclerView.setAdapter(new QuoteAdapter(context, arrayList, this));
        return rootView;
    }

    @Override
    public void onQuoteClick(int position) {
        // The position is used directly as an index into quotesList, so a value outside 0 to size
        // minus 1 throws IndexOutOfBoundsException.
        ArrayList<String> arrayList = quotesList;
        // store the picked quote and close the hosting activity
        QoutesAcitivity.getTinyDb().saveString("QUOTE", arrayList.get(position));
        Activity activity = getActivity();
        activity.finish();
    }
}
