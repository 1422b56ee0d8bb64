// Stand-in for the Firebase Realtime Database client (not served here): the database URL comes from the
// system property firebase.database.url, which points it at a server on this machine.
package com.google.firebase.database;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        // New on each call; Firebase returns one shared instance.
        return new FirebaseDatabase(System.getProperty("firebase.database.url"));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url);
    }
}
