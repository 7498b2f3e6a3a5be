/*
 * Builds each repository from its matching local and remote data source, so callers get
 * repositories from one place. Every provider passes the same Context to both data-source
 * getInstance factories and hands the resulting pair to the repository's getInstance. Whatever
 * those factories return is passed through unchanged.
 */
package com.belnetec.yinkai.base;

import android.content.Context;

import com.belnetec.yinkai.data.source.AdvRepository;
import com.belnetec.yinkai.data.source.CalendarRepository;
import com.belnetec.yinkai.data.source.ForumRepository;
import com.belnetec.yinkai.data.source.IndexRepository;
import com.belnetec.yinkai.data.source.MarketRepository;
import com.belnetec.yinkai.data.source.PersonalRepository;
import com.belnetec.yinkai.data.source.QiNiuRepository;
import com.belnetec.yinkai.data.source.SupplierRepository;
import com.belnetec.yinkai.data.source.UserRepository;
import com.belnetec.yinkai.data.source.local.AdvLocalDataSource;
import com.belnetec.yinkai.data.source.local.CalendarLocalDataSource;
import com.belnetec.yinkai.data.source.local.ForumLocalDataSource;
import com.belnetec.yinkai.data.source.local.IndexLocalDataSource;
import com.belnetec.yinkai.data.source.local.MarketLocalDataSource;
import com.belnetec.yinkai.data.source.local.PersonalLocalDataSource;
import com.belnetec.yinkai.data.source.local.QiNiuLocalDataSource;
import com.belnetec.yinkai.data.source.local.SupplierLocalDataSource;
import com.belnetec.yinkai.data.source.local.UserLocalDataSource;
import com.belnetec.yinkai.data.source.remote.AdvRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.CalendarRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.ForumRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.IndexRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.MarketRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.PersonalRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.QiNiuRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.SupplierRemoteDataSource;
import com.belnetec.yinkai.data.source.remote.UserRemoteDataSource;

/**
 * <p>描述：初始化DataSource</p>
 *
 */

public class Injection {
    /**
     * Arguments are always local first, then remote. Java evaluates them left to right, so the
     * local source is created before the remote one. Every provider below keeps this order, and a
     * new repository should follow the same shape.
     */
    public static UserRepository provideUserRepository(Context context) {
        // The caller's Context is passed as given to both factories, so either an activity or the
        // application context reaches the data sources, depending on the caller.
        return UserRepository.getInstance(UserLocalDataSource.getInstance(context),UserRemoteDataSource.getInstance(context));
    }
    public static AdvRepository provideAdvRepository(Context context) {
        return AdvRepository.getInstance(AdvLocalDataSource.getInstance(context),AdvRemoteDataSource.getInstance(context));
    }
    public static CalendarRepository provideCalendarRepository(Context context) {
        return CalendarRepository.getInstance(CalendarLocalDataSource.getInstance(context),CalendarRemoteDataSource.getInstance(context));
    }
    public static ForumRepository provideForumRepository(Context context) {
        return ForumRepository.getInstance(ForumLocalDataSource.getInstance(context),ForumRemoteDataSource.getInstance(context));
    }
    public static IndexRepository provideIndexRepository(Context context) {
        return IndexRepository.getInstance(IndexLocalDataSource.getInstance(context),IndexRemoteDataSource.getInstance(context));
    }
    public static PersonalRepository providePersonalRepository(Context context) {
        return PersonalRepository.getInstance(PersonalLocalDataSource.getInstance(context),PersonalRemoteDataSource.getInstance(context));
    }
    /**
     * Same pattern as the other providers. The QiNiu name is used as it stands in the data-source
     * classes.
     */
    public static QiNiuRepository provideQiNiuRepository(Context context) {
        return QiNiuRepository.getInstance(QiNiuLocalDataSource.getInstance(context),QiNiuRemoteDataSource.getInstance(context));
    }
    public static SupplierRepository provideSupplierRepository(Context context) {
        return SupplierRepository.getInstance(SupplierLocalDataSource.getInstance(context),SupplierRemoteDataSource.getInstance(context));
    }
    /**
     * A new data domain is added by writing another provider in this form: a local and a remote
     * getInstance with the same Context, passed to the repository's getInstance.
     */
    public static MarketRepository provideMarketRepository(Context context) {
        return MarketRepository.getInstance(MarketLocalDataSource.getInstance(context),MarketRemoteDataSource.getInstance(context));
    }
}
