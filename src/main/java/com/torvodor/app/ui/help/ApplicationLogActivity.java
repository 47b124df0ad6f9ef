package com.torvodor.app.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.TorvoDorReportsFileProvider;
import com.torvodor.app.types.PassingObjects;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.Unit;
import unnamed.ActionDispatcher;
import unnamed.AppLog;
import unnamed.FileLoggingTree;
import unnamed.AppPreferences;

/**
 * The application log screen: the log's text scrolls in logView, which is kept at its end. Share
 * sends the log file through the reports provider; its menu also opens the log export dialog,
 * whose switches turn file logging and the network-time override on or off.
 */
public class ApplicationLogActivity extends AppCompatActivity {
    public ScrollView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_log);
        logView = findViewById(R.id.applicationLog_scroll);
        FileLoggingTree tree = App.getApp(this).loggingTree;
        tree.flush();
        try {
            ((TextView) findViewById(R.id.applicationLog_text)).setText(new String(Files.readAllBytes(tree.file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLog.warn("No log to show: " + e);
        }
        logView.post(new ActionDispatcher(4, this));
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
        if (item.getItemId() == R.id.log_settings) {
            PassingObjects.Dialog.logsDbExport(this, (view, checked) -> {
                store("logging_enabled", checked);
                App app = App.getApp(this);
                if (checked && !AppLog.trees.contains(app.loggingTree)) {
                    app.startFileLogging();
                }
                return Unit.INSTANCE;
            }, (view, checked) -> store("override_network_time_check", checked)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private Unit store(String key, boolean on) {
        AppPreferences.getPreferences(this, false).edit().putBoolean(key, on).apply();
        return Unit.INSTANCE;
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
            PassingObjects.Dialog.noLogsFound(this, (dialog, which) -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }).show();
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
