/*
 * Lists the .mp4 files found anywhere under a fixed status-videos folder on external storage and
 * opens a tapped one in the video player. Each time the view is created, onCreateView fills a new
 * videoFiles list from a recursive scan. It then gives that same list to FileAdapter with this
 * fragment as the click listener, so a clicked position indexes the list the adapter shows.
 */
package app.file.browser.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.file.browser.FileAdapter;

import com.beltebex.R;
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

public final class StatusVideosFragment extends Fragment implements FileAdapter.ItemClickListener {

    public RecyclerView recyclerView;
    public ArrayList<File> videoFiles;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_trim_videos , container , false);
        videoFiles = new ArrayList<>();
        findVideos(new File("/storage/emulated/0/VideoMaker/StatusVideos/"));
        recyclerView = rootView.findViewById(R.id.trimVideosRecyclerView);

        recyclerView.setAdapter(new FileAdapter(requireContext(), videoFiles,this));
        return rootView;

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        File file = videoFiles.get(position);
        intent.putExtra("Video_Path", file.getPath());
        Activity activity = getActivity();
        activity.startActivity(intent);
        // The player gets the file path under the "Video_Path" extra, and the host activity is
        // finished right after starting it.
        activity.finish();
    }

    /* Recursively collects the .mp4 files below the given directory. */
    public final void findVideos(File file) {
        File[] listFiles = file.listFiles();
        // listFiles gives null when the path is missing, is not a directory or cannot be read;
        // that folder is then skipped with nothing added.
        if (listFiles != null) {
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                if (listFiles[i].isDirectory()) {
                    findVideos(listFiles[i]);
                } else {
                    String name = listFiles[i].getName();
                    // The match is case-sensitive, so a file whose name ends in ".MP4" is not
                    // collected.
                    if (name.endsWith(".mp4")) {
                        Log.e("TAG", "searchDirectory: " + listFiles[i].getName());
                        videoFiles.add(listFiles[i]);
                    }
                }
            }

        }


    }
}
