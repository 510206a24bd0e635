/*
 * Holds the latest registration object in a static BehaviorSubject, so screens that subscribe
 * later still receive the current value. send pushes a new value, and clear pushes an empty
 * Registration.
 */
package com.calrilix.android.register.bus;

import com.calrilix.android.register.model.rest.model.Registration;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class RxRegistrationBus
{

    private static RxRegistrationBus sRxRegistrationBus;
    private static final Subject<Object> bus;
    public static final Object EMPTY = new Registration();

    static
    {
        bus = BehaviorSubject.create().toSerialized();
    }

    private RxRegistrationBus(){}

    public static RxRegistrationBus get(){
        if(sRxRegistrationBus == null){
            sRxRegistrationBus = new RxRegistrationBus();
        }

        return sRxRegistrationBus;
    }

    public void send(Object o){
        bus.onNext(o);
    }

    /**
     * Returns the subject typed as Observable, so callers see only its subscribing side.
     */
    public Observable<Object> toObserverable(){
        return bus;
    }

    public static void clear(){
        bus.onNext(EMPTY);
    }
}
