package com.beltebex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

/** The device the tests run the app on: its storage, permissions, media and the files they use. */
public final class TestDevice {
    public static final File STORAGE = new File("/storage/emulated/0");
    public static final File APP_FOLDER = new File(STORAGE, "VideoMaker");
    public static final File MEDIA = new File(STORAGE, "TestMedia");

    private static final Map<String, List<String>> media = new HashMap<>();

    /** External storage at /storage/emulated/0 with no app files, every permission granted, no media. */
    public static void prepare() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        delete(APP_FOLDER);
        delete(MEDIA);
        MEDIA.mkdirs();
        media.clear();
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "title"});
                for (String path : media.getOrDefault(uri.getPathSegments().get(1), new ArrayList<>())) {
                    cursor.addRow(new Object[]{path, new File(path).getName()});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** The main menu, its permission request answered. */
    public static MainActivity mainMenu() {
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Puts files in the device's media store: kind is "audio", "images" or "video". */
    public static void addMedia(String kind, File... files) {
        for (File file : files) {
            media.computeIfAbsent(kind, k -> new ArrayList<>()).add(file.getPath());
        }
    }

    public static void delete(File file) throws Exception {
        if (file.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(file.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Runs the main looper until done, for at most a minute. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A test video of the given length with a key frame every second. */
    public static File video(String name, int seconds) throws Exception {
        return ffmpeg(name + ".mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25", "-t", String.valueOf(seconds),
                "-g", "25", "-c:v", "libx264", "-pix_fmt", "yuv420p");
    }

    /** An image of one colour, its format by the name's ending (.png, .jpg). */
    public static File image(String name, String colour) throws Exception {
        return ffmpeg(name, "-f", "lavfi", "-i", "color=c=" + colour + ":s=120x90", "-frames:v", "1");
    }

    public static File audio(String name, int seconds) throws Exception {
        return ffmpeg(name + ".m4a", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac");
    }

    private static File ffmpeg(String name, String... arguments) throws Exception {
        File output = new File(MEDIA, name);
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        command.addAll(List.of(arguments));
        command.add(output.getPath());
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new AssertionError("ffmpeg failed for " + name);
        }
        return output;
    }

    /** The row at a position of a list, laid out as on a screen. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of a type under a view, or null. */
    public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The duration of a video file's picture in seconds, by ffprobe. */
    public static double duration(File file) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=duration",
                "-of", "csv=p=0", file.getPath()).start();
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }

    /** The names of the video and audio streams of a media file, by ffprobe. */
    public static String streams(File file) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                file.getPath()).start();
        String out = new String(probe.getInputStream().readAllBytes()).trim().replace('\n', ',');
        probe.waitFor();
        return out;
    }
}
