// Stand-in for Realm (io.realm): Realm's native core does not load on this JVM (see README).
// Instances on every thread share one RealmStore per file; a transaction writes the file when it
// ends. The encryption key is taken and not applied: the file, res/raw/edic included, is the
// stand-in's own plain format (see RealmStore).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Realm {
    static Context context;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    /**
     * Each call builds a new instance over the shared store, unlike Realm, which hands back one
     * reference-counted instance per thread and configuration; no thread confinement is checked
     * here.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration.file));
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        return getInstance(configuration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * No open transaction is required here, while Realm throws IllegalStateException when data
     * changes outside a write transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.create(clazz, primaryKeyValue);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            // If the transaction throws, its changes to the shared objects stay in memory and only
            // the file write is skipped; Realm cancels the transaction instead.
            transaction.execute(this);
            store.save();
        }
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkOpen();
        final Handler handler = callerHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                try {
                    new Realm(store).executeTransaction(transaction);
                } catch (Throwable e) {
                    failure = e;
                }
                final Throwable error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null && onSuccess != null) onSuccess.onSuccess();
                        if (error != null && onError != null) onError.onError(error);
                    }
                });
            }
        }, "realm-transaction").start();
    }

    /**
     * A handler on the calling thread's looper, where results and callbacks are delivered.
     */
    static Handler callerHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only this instance is marked closed; objects it handed out stay usable, unlike in Realm.
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
