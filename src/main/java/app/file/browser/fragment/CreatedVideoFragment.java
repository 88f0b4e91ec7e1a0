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
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

import app.file.browser.FileAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists files from a fixed CreatedVideo folder and opens the tapped one in VideoPlayerActivity.
 */
public  final class CreatedVideoFragment extends Fragment implements FileAdapter.ItemClickListener {
    public RecyclerView recyclerView;
    public ArrayList<File> files;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        rootView=layoutInflater.inflate(R.layout.fragment_trim_videos, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflater.inflate(R.layou…videos, container, false)");

        // A fresh list on every onCreateView call, so each call rescans and earlier results are dropped.
        this.files = new ArrayList<>();
        // Absolute path; if the folder is missing or unreadable, listFiles returns null and the
        // list stays empty.
        this.collectVideos(new File("/storage/emulated/0/VideoMaker/CreatedVideo/"));
        View root = rootView;
        View findViewById = root.findViewById(R.id.trimVideosRecyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.trimVideosRecyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recyclerView = recyclerView;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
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
        // The path goes under "Video_Path", the player starts, then the activity from getActivity()
        // finishes, so Back will not return to this list.
        Activity activity = getActivity();
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        ArrayList<File> arrayList = this.files;
        if (arrayList != null) {
            Object obj = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "arrayList[position]");
            intent.putExtra("Video_Path", ((File) obj).getPath());
            Activity launching = getActivity();
            Intrinsics.checkNotNull(launching);
            launching.startActivity(intent);
            Activity finishing = getActivity();
            Intrinsics.checkNotNull(finishing);
            finishing.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
    }

    /**
     * Searches depth-first, descending into each subdirectory where it appears; file order follows
     * listFiles, which guarantees none. Every name ending in .mp4 is logged and
     * added, with no deduplication.
     */
    public final void collectVideos(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                Intrinsics.checkNotNullExpressionValue(listFiles[i], "fileList[i]");
                if (listFiles[i].isDirectory()) {
                    Intrinsics.checkNotNullExpressionValue(listFiles[i], "fileList[i]");
                    collectVideos(listFiles[i]);
                } else {
                    Intrinsics.checkNotNullExpressionValue(listFiles[i], "fileList[i]");
                    String name2 = listFiles[i].getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "fileList[i].name");
                    if (name2.endsWith(".mp4")) {
                        StringBuilder builder = new StringBuilder("searchDirectory: ");
                        Intrinsics.checkNotNullExpressionValue(listFiles[i], "fileList[i]");
                        builder.append(listFiles[i].getName());
                        Log.e("TAG", builder.toString());
                        ArrayList<File> arrayList = this.files;
                        if (arrayList != null) {
                            arrayList.add(listFiles[i]);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                            throw null;
                        }
                    }
                }
            }
        }
    }

}
