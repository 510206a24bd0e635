/*
 * Passes search query strings to subscribers through a PublishSubject held by one lazily created
 * instance. Unlike the BehaviorSubject buses, it replays nothing, so subscribers receive only the
 * queries sent after they subscribe.
 */
package com.calrilix.android.register.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxSearchQueryBus
{
    private static RxSearchQueryBus instance;

    private PublishSubject<Object> subject = PublishSubject.create();

    public static RxSearchQueryBus instanceOf()
    {
        if (instance == null) instance = new RxSearchQueryBus();

        return instance;
    }

    public void setString(String query)
    {
        subject.onNext(query);
    }

    public Observable<Object> getEvents()
    {
        return subject;
    }
}
