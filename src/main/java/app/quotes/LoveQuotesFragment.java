/*
 * Loads every row of the love table from a bundled SQLite file into memory and lists one text
 * column of it. onCreateView reads the whole result into quotesList, closes the cursor and the
 * helper, and passes the list to a QuoteAdapter with this fragment as listener. onQuoteClick looks
 * the tapped position up in that same list. Positions therefore follow the row order SQLite
 * returns for a SELECT with no ORDER BY.
 */
package app.quotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.VideoDatabaseHelper;
import app.adapters.QuoteAdapter;

import com.beltebex.R;
import com.beltebex.qoutesCreater.QoutesAcitivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists column 3 of the `love` table from Status_love.sqlite; clicking a
 * quote stores it as QUOTE and finishes the host activity.
 */
public final class LoveQuotesFragment extends Fragment
        implements QuoteAdapter.OnQuoteClickListener {

    public RecyclerView recyclerView;
    public VideoDatabaseHelper dbHelper;
    public ArrayList<String> quotesList;
    public View rootView;

    @NonNull
    public final String dbFileName = "Status_love.sqlite";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_qoutes, container, false);

        quotesList = new ArrayList<>();
        dbHelper = new VideoDatabaseHelper(requireContext(), dbFileName);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM love", null);
        // On an empty table moveToFirst leaves the cursor past the end, so the loop is skipped and
        // the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Cursor indexes start at zero, so 3 is the fourth column of SELECT *. A table with
            // fewer columns makes getString throw.
            String quote = cursor.getString(3);
            // A NULL in that column comes back as null and requireNonNull throws, which aborts
            // view creation.
            quotesList.add(Objects.requireNonNull(quote));
            Log.e("quote", "onCreateView: " + quote);
            cursor.moveToNext();
        }
        cursor.close();
        // Closing before the adapter is set is possible because the quotes are already copied into
        // quotesList.
        dbHelper.close();

        recyclerView = rootView.findViewById(R.id.AllQuotesRecyclerView);
        recyclerView.setAdapter(new QuoteAdapter(requireContext(), quotesList, this));

        return rootView;
    }

    @Override
    public void onQuoteClick(int position) {
        // Throws IndexOutOfBoundsException if position falls outside quotesList.
        QoutesAcitivity.getTinyDb().saveString("QUOTE",
                quotesList.get(position));
        Objects.requireNonNull(getActivity()).finish();
    }
}
