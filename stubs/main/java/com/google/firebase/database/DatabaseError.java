// Stand-in for the Firebase Realtime Database client (not served here): a read that failed.
package com.google.firebase.database;

/**
 * No code or message here, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
}
