package app.map;

import a1.a_2;
import a1.c_2;
import ab.m_2;
import gb.b_2;
import kb.h0_2;
import kb.j1_2;
import kb.y_2;
import rb.d_2;
import rb.e_2;

/** 应用设置存储。 */
public abstract class SettingsStores {

    public static final b_2[] delegatedProperties = new b_2[]{new m_2(SettingsStores.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final c_2 dataStore;
    static {
        a_2 serializer = new a_2(0);
        e_2 scheduler = h0_2.a;
        d_2 dispatcher = d_2.c;
        j1_2 holder = new j1_2();
        dispatcher.getClass();
        pb.c_2 scope = y_2.a(com.bumptech.glide.f_2.R(dispatcher, holder));
        dataStore = new c_2(serializer, scope);
    }
}
