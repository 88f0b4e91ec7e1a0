/*
 * Lists every .jpg under a fixed quotes folder on external storage and opens a tapped one in
 * ImageQouteActivity. onCreateView inflates the layout, refills files with a recursive scan, then
 * gives the RecyclerView a FileAdapter over that same list, with this fragment as the click
 * listener. onItemClick indexes that list by the adapter's position, so the list must not change
 * between binding and a tap. The scan runs in onCreateView on the main thread, so a large folder
 * delays showing the view.
 */
package app.file.browser.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;
import com.beltebex.qoutesCreater.ImageQouteActivity;

import java.io.File;
import java.util.ArrayList;

import app.file.browser.FileAdapter;

import kotlin.jvm.internal.Intrinsics;

public  final class QuoteImageFragment extends Fragment implements FileAdapter.ItemClickListener {
    public RecyclerView recyclerView;
    public ArrayList<File> files;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        rootView=layoutInflater.inflate(R.layout.fragment_trim_videos, viewGroup, false);

        // A fresh list on every onCreateView call, so each call rescans and earlier results are dropped.
        this.files = new ArrayList<>();
        // A missing or unreadable folder leaves the list empty and shows no rows.
        this.collectImages(new File("/storage/emulated/0/VideoMaker/QuotesCreated/"));

        View root = rootView;
        View findViewById = root.findViewById(R.id.trimVideosRecyclerView);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recyclerView = recyclerView;
        Context context = requireContext();
        ArrayList<File> arrayList = this.files;
        if (arrayList != null) {
            recyclerView.setAdapter(new FileAdapter(context, arrayList, this));

            return rootView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrayList");
        throw null;
    }

    @Override
    public void onItemClick(int i) {
        // The path goes under "Image_Path", the editor starts, then the activity from getActivity()
        // finishes, so Back will not return to this list.
        Activity activity = getActivity();
        Intent intent = new Intent(activity, ImageQouteActivity.class);
        ArrayList<File> arrayList = this.files;
        if (arrayList != null) {
            // The position comes from the adapter; -1 or any value past the end throws
            // IndexOutOfBoundsException here.
            Object obj = arrayList.get(i);
            intent.putExtra("Image_Path", ((File) obj).getPath());
            // getActivity() gives null once the fragment is detached, which would fail at this
            // call.
            Activity launching = getActivity();
            launching.startActivity(intent);
            Activity finishing = getActivity();
            finishing.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
    }

    /**
     * Searches depth-first, descending into each subdirectory where it appears; file order follows
     * listFiles, which guarantees none. Every name ending in .jpg is logged and
     * added, with no deduplication.
     */
    public final void collectImages(File file) {
        // listFiles() returns null when the path is not a directory or cannot be read, so such a
        // folder adds nothing.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            int i;
            for (i = 0; i < length; i++) {
                if (listFiles[i].isDirectory()) {
                    // Recursion depth equals folder nesting, and a subfolder's matches are added
                    // before the remaining entries of this folder.
                    collectImages(listFiles[i]);
                } else {
                    String name = listFiles[i].getName();
                    // The match is case-sensitive and exact: "a.jpg" is added, while "a.JPG" and
                    // "a.jpeg" are not.
                    if (name.endsWith(".jpg")) {
                        StringBuilder builder = new StringBuilder("searchDirectory: ");
                        builder.append(listFiles[i].getName());
                        // Logged at error level under the tag "TAG", once per match.
                        Log.e("TAG", builder.toString());
                        ArrayList<File> arrayList = this.files;
                        if (arrayList != null) {
                            arrayList.add(listFiles[i]);
                        }else {
                            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                            throw null;
                        }
                    }
                }
            }
        }
    }

}
