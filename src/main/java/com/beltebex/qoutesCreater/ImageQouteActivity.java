package com.beltebex.qoutesCreater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Previews one saved quote image and offers delete and share actions for that file.
 */
public final class ImageQouteActivity extends AppCompatActivity {
    public ImageView btnDelete;
    public ImageView btnFacebook;
    public ImageView btnInstagram;
    public ImageView btnTwitter;
    public ImageView btnWhatsapp;
    public ImageView btnshareNow;
    public String image_path;
    public ImageView mainImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_qoute);
        View mainView = findViewById(R.id.mainImageView123);
        this.mainImageView = (ImageView) mainView;
        View shareImageView = findViewById(R.id.shareImage);
        ImageView shareImage = (ImageView) shareImageView;
        View facebookView = findViewById(R.id.facebook);
        this.btnFacebook = (ImageView) facebookView;
        View twitterView = findViewById(R.id.twitter);
        this.btnTwitter = (ImageView) twitterView;
        View instagramView = findViewById(R.id.instagram);
        this.btnInstagram = (ImageView) instagramView;
        View whatsappView = findViewById(R.id.whatsapp);
        this.btnWhatsapp = (ImageView) whatsappView;
        View shareNowView = findViewById(R.id.btnShareImageNow);
        this.btnshareNow = (ImageView) shareNowView;
        View deleteView = findViewById(R.id.btnDeleteNow);
        this.btnDelete = (ImageView) deleteView;
        View whatsappView2 = findViewById(R.id.whatsapp);
        this.btnWhatsapp = (ImageView) whatsappView2;
        // String.valueOf turns a missing extra into the text "null". As a result, image_path is
        // never null, but a missing extra points every action at a file named "null".
        this.image_path = String.valueOf(getIntent().getStringExtra("Image_Path"));
        StringBuilder sb = new StringBuilder("onCreate: ");
        Log.e("path", sb.append(this.image_path).toString());
        // Load the quote image into the preview
        RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
        RequestBuilder<Drawable> builder = requestManager.asDrawable().load(new File(this.image_path));
        builder.into(this.mainImageView);
        // Each handler receives the activity so that it reads image_path at click time.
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
            Intent shareFileIntent = new Intent("android.intent.action.SEND");
            // The authority string must match the FileProvider declared in the manifest. Otherwise
            // getUriForFile throws.
            Uri myImageFileUri = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
            shareFileIntent.setType("*/*");
            shareFileIntent.putExtra("android.intent.extra.STREAM", myImageFileUri);
            activity.startActivity(Intent.createChooser(shareFileIntent, "Share file"));
        } catch (Exception e) {
            Toast.makeText(activity, "Could not share the image", 0).show();
        }
    }

    /**
     * The toast tells whether delete() removed the file; finish() runs whatever the outcome.
     */
    private static void deleteImage(ImageQouteActivity activity, View view) {
        boolean deleted = new File(activity.getImage_path()).delete();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, deleted ? "Deleted Successfully" : "Could not delete the image", 0).show();
        activity.finish();
    }

    /**
     * Only ActivityNotFoundException is caught in this method. Unlike shareFile, an exception from
     * getUriForFile propagates to the click handler.
     */
    private static void shareOnFacebook(ImageQouteActivity activity, View view) {
        Intent intent = new Intent();
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setType("*/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        whatsappIntent.putExtra("android.intent.extra.STREAM", imageURI);
        // setPackage sends it to this single app; without that app, startActivity throws
        // ActivityNotFoundException.
        whatsappIntent.setPackage("com.facebook.katana");
        try {
            activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Facebook have not been installed.", 0).show();
        }
    }

    private static void shareOnWhatsapp(ImageQouteActivity activity, View view) {
        Intent intent = new Intent();
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setType("*/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        whatsappIntent.putExtra("android.intent.extra.STREAM", imageURI);
        // Same flow as shareOnFacebook, targeted at the WhatsApp package.
        whatsappIntent.setPackage("com.whatsapp");
        try {
            activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Whatsapp have not been installed.", 0).show();
        }
    }

    private static void shareOnInstagram(ImageQouteActivity activity, View view) {
        Intent intent = new Intent();
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setType("image/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        whatsappIntent.putExtra("android.intent.extra.STREAM", imageURI);
        whatsappIntent.setPackage("com.instagram.android");
        try {
            activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Instagram have not been installed.", 0).show();
        }
    }

    private static void shareOnTwitter(ImageQouteActivity activity, View view) {
        Intent intent = new Intent();
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setType("*/*");
        Uri imageURI = FileProvider.getUriForFile(activity, "com.beltebex.fileProvider", new File(activity.getImage_path()));
        whatsappIntent.putExtra("android.intent.extra.STREAM", imageURI);
        // Same flow as shareOnFacebook, targeted at the Twitter package.
        whatsappIntent.setPackage("com.twitter.android");
        try {
            activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Twitter have not been installed.", 0).show();
        }
    }

    public final String getImage_path() {
        return this.image_path;
    }
}
