package com.torvodor.app.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.TorvoDorReportsFileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.AppLog;
import unnamed.FileLoggingTree;

/**
 * The application log screen: the log scrolls in logView, which is kept at its end. Share sends
 * the log file through the reports provider.
 */
public class ApplicationLogActivity extends AppCompatActivity {
    public ScrollView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_log);
        logView = findViewById(R.id.applicationLog_scroll);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_application_log, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_log) {
            shareLog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the written log (pending lines flushed first) into the cache under a unique name whose
     * part after the provider's separator the receiver does not see, and offers it to other apps.
     */
    private void shareLog() {
        FileLoggingTree tree = App.getApp(this).loggingTree;
        if (tree == null) {
            return;
        }
        tree.flush();
        if (!tree.file.exists()) {
            return;
        }
        File copy = new File(getCacheDir(), "app" + TorvoDorReportsFileProvider.separator + System.currentTimeMillis() + ".log");
        try {
            Files.copy(tree.file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            AppLog.error(e, "Copying the log failed");
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, TorvoDorReportsFileProvider.AUTHORITY, copy);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share_log)));
    }
}
