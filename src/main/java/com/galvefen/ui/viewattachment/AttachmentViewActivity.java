/*
 * Shows one image attachment full screen in a zoomable TouchImageView and lets the user download
 * it. onCreate reads the url and name intent extras first, then sets up the toolbar, then starts
 * the image load, which uses url. The download menu item checks storage write permission. It then
 * either starts DownloadService with path and name extras or shows a permission dialog.
 * Connectivity callbacks from BaseActivity show or hide a no-internet dialog.
 */
package com.galvefen.ui.viewattachment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.commons.views.TouchImageView;
import com.galvefen.receiver.DownloadService;
import com.galvefen.ui.common.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AttachmentViewActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
    private String url;
    private String name;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_view);
        // Registers this activity for isConnected callbacks before any content is loaded.
        connectionListener(this);
        getIntentData();
        initView();
        loadData();
    }

    private final void getIntentData() {
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Without extras, url and name stay null and are passed on as null to the image load and
        // the download.
        if (intent.getExtras() != null) {
            this.url = getIntent().getStringExtra("url");
            this.name = getIntent().getStringExtra("name");
        }

    }

    private final void initView() {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        toolbar.setTitle("");
        // The title is cleared before the toolbar becomes the action bar, so no label is shown
        // next to the up arrow.
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((Toolbar)this.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AttachmentViewActivity.this.onBackPressed();
            }
        });
    }

    private final void loadData() {
        // The progress bar is passed along so Utils.displayImageForAttachment can show it while
        // the image loads.
        Utils.displayImageForAttachment(this.url, (TouchImageView)this.findViewById(R.id.touchImageViewFile), (ProgressBar)this.findViewById(R.id.progressBarLoader));
    }

    public boolean onCreateOptionsMenu(@NotNull Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.download_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Finishes directly, so both the up arrow and the back key close the screen.
     */
    public void onBackPressed() {
        this.finish();
    }

    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.action_download_file) {
            // Without the permission, only the dialog is shown and no download starts, so the user
            // has to tap again.
            String[] permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            boolean hasPermission = Utils.checkPermissionForActivity(this, permission);
            if (hasPermission) {
                this.startDownload(this.url, this.name);
                Toast.makeText(this, "Downloading start...", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is shown with request code 506.
                Utils.showPermissionsDialogForActivity(this, permission, 506);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private final void startDownload(String path, String name) {
        // The service gets the same url under the key path, plus the file name.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        this.startService(intent);
    }


    public void isConnected(@Nullable Boolean isConnected) {
        // Throws if the callback passes null; true hides the dialog and false shows it.
        Intrinsics.checkNotNull(isConnected);
        if (isConnected) {
            this.hideNoInternetDialog();
        } else {
            this.showNoInternetDialog();
        }
    }
}
