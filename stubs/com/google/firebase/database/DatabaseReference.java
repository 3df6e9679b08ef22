// Stand-in for the Firebase DatabaseReference: a path into the in-memory FirebaseDatabase tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String s : pathString.split("/")) {
            if (!s.isEmpty()) p.add(s);
        }
        return new DatabaseReference(db, p);
    }

    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        db.set(path, value);
    }

    // Delivers the children there are now; a listener removed before that gets none.
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        // Only these first onChildAdded calls ever happen; later setValue calls fire no callbacks,
        // while Firebase keeps reporting added, changed, moved and removed children.
        db.listeners.add(listener);
        db.post(() -> {
            String prev = null;
            for (DataSnapshot child : new DataSnapshot(null, db.get(path)).getChildren()) {
                if (!db.listeners.contains(listener)) return;
                listener.onChildAdded(child, prev);
                prev = child.getKey();
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.listeners.remove(listener);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        db.post(() -> listener.onDataChange(new DataSnapshot(getKey(), db.get(path))));
    }
}
