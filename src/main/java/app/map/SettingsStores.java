/*
 * Builds one preferences DataStore delegate for the file name settings at class load, with a scope
 * on the IO dispatcher under a SupervisorJob so one failing child does not cancel the others.
 * delegatedProperties holds the matching property reference, a Context extension returning the
 * DataStore.
 */
package app.map;

import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CompletableJob;
import kotlin.collections.CollectionsKt;

/** 应用设置存储。 */
public abstract class SettingsStores {

    public static final KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(SettingsStores.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final PreferenceDataStoreSingletonDelegate dataStore;
    static {
        // Maps any context to an empty list, so no migrations run.
        kotlin.jvm.functions.Function1 serializer = context -> CollectionsKt.emptyList();
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // A null parent makes this job a root with no parent to cancel it.
        CompletableJob holder = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(holder));
        dataStore = new PreferenceDataStoreSingletonDelegate("settings", null, serializer, scope);
    }
}
