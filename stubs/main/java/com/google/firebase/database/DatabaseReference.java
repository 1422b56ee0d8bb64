// Stand-in for the Firebase Realtime Database client (not served here): reads the JSON tree at the
// reference off the main thread and answers the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    /**
     * Answers once; Firebase calls the listener again on every later change.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSnapshot read = null;
                try (InputStream in = new URL(url + "/.json").openStream()) {
                    read = new DataSnapshot(null, new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue());
                } catch (Exception e) {
                    // An unreachable database, or no tree there: the listener is told the read was cancelled
                }
                final DataSnapshot snapshot = read;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (snapshot != null) {
                            listener.onDataChange(snapshot);
                        } else {
                            listener.onCancelled(new DatabaseError());
                        }
                    }
                });
            }
        }).start();
    }
}
