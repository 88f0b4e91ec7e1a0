/*
 * Preview screen for one saved quote image, whose file path arrives in the "Image_Path" intent
 * extra. onCreate stores the path, loads the file into the preview with Glide and wires six
 * buttons to static handlers that read the path back through getImage_path. Each share handler
 * wraps the file in a content URI from FileProvider under the authority
 * "com.beltebex.fileProvider" and sends it with ACTION_SEND, either through a chooser or to one
 * fixed app package. The delete handler removes the file and closes the screen.
 */
package com.beltebex.qoutesCreater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.beltebex.R;
import com.bumptech.glide.Glide;

import java.io.File;

public final class ImageQouteActivity extends AppCompatActivity {
    public ImageView btnDelete;
    public ImageView btnFacebook;
    public ImageView btnInstagram;
    public ImageView btnTwitter;
    public ImageView btnWhatsapp;
    public ImageView btnshareNow;
    /**
     * Set once in onCreate and read by every click handler. The handlers build a new File from it
     * on each click rather than keeping one.
     */
    public String image_path;
    public ImageView mainImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_qoute);
        this.mainImageView = findViewById(R.id.mainImageView123);
        this.btnFacebook = findViewById(R.id.facebook);
        this.btnTwitter = findViewById(R.id.twitter);
        this.btnInstagram = findViewById(R.id.instagram);
        this.btnWhatsapp = findViewById(R.id.whatsapp);
        this.btnshareNow = findViewById(R.id.btnShareImageNow);
        this.btnDelete = findViewById(R.id.btnDeleteNow);
        // String.valueOf turns a missing extra into the text "null", so image_path is never null.
        // The preview and every handler then work on a file of that name.
        this.image_path = String.valueOf(getIntent().getStringExtra("Image_Path"));
        Log.e("path", "onCreate: " + this.image_path);
        // Load the quote image into the preview
        Glide.with(this).load(new File(this.image_path)).into(this.mainImageView);
        // Each listener passes this activity and the tapped view to a static handler.
        this.btnshareNow.setOnClickListener(clicked -> shareFile(this, clicked));
        this.btnDelete.setOnClickListener(clicked -> deleteImage(this, clicked));
        this.btnFacebook.setOnClickListener(clicked -> shareOnFacebook(this, clicked));
        this.btnWhatsapp.setOnClickListener(clicked -> shareOnWhatsapp(this, clicked));
        this.btnInstagram.setOnClickListener(clicked -> shareOnInstagram(this, clicked));
        this.btnTwitter.setOnClickListener(clicked -> shareOnTwitter(this, clicked));
    }

    /**
     * Offers the file to any app that handles SEND. Any exception, such as the
     * IllegalArgumentException that getUriForFile throws for a path outside the provider's
     * configured roots, is reported with a toast.
     */
    private static void shareFile(ImageQouteActivity activity, View view) {
        try {
            Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
            Uri myImageFileUri = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
            // The wildcard type lets the chooser list any app that accepts SEND, whatever the
            // file's type.
            shareFileIntent.setType("*/*");
            shareFileIntent.putExtra(Intent.EXTRA_STREAM, myImageFileUri);
            activity.startActivity(Intent.createChooser(shareFileIntent, "Share file"));
        } catch (Exception e) {
            Toast.makeText(activity, "Could not share the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toast tells whether delete() removed the file; finish() runs whatever the outcome.
     */
    private static void deleteImage(ImageQouteActivity activity, View view) {
        // File.delete returns false both when the file is absent and when it cannot be removed.
        // The toast chooses its message from that result.
        boolean deleted = new File(activity.getImage_path()).delete();
        Toast.makeText(activity, deleted ? "Deleted Successfully" : "Could not delete the image", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    private static void shareOnFacebook(ImageQouteActivity activity, View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // This call sits outside the try, so only ActivityNotFoundException is turned into a
        // toast. An IllegalArgumentException from getUriForFile propagates out of the click
        // handler, and the Twitter, WhatsApp and Instagram handlers follow the same pattern.
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
        // setPackage sends it to this single app; without that app, startActivity throws
        // ActivityNotFoundException.
        shareIntent.setPackage("com.facebook.katana");
        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void shareOnWhatsapp(ImageQouteActivity activity, View view) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("*/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
        whatsappIntent.setPackage("com.whatsapp");
        try {
            activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void shareOnInstagram(ImageQouteActivity activity, View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
        shareIntent.setPackage("com.instagram.android");
        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void shareOnTwitter(ImageQouteActivity activity, View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
        shareIntent.setPackage("com.twitter.android");
        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the field as onCreate set it, and is null only if called before onCreate.
     */
    public final String getImage_path() {
        return this.image_path;
    }
}
