/*
 * Passes registration submit outcomes between components through a static serialized
 * BehaviorSubject. A subscriber that arrives after a submit has finished still receives the last
 * RegistrationSubmitState sent.
 */
package com.calrilix.android.register.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class RxRegistrationSubmitStateBus
{

    private static RxRegistrationSubmitStateBus sRxRegistrationSubmitStateBus;
    private static final Subject<Object> bus;
    /**
     * Built with the no-argument constructor, so all its fields are null and isError is false,
     * which reads as neither success nor error.
     */
    public static final Object EMPTY = new RegistrationSubmitState();

    static
    {
        bus = BehaviorSubject.create().toSerialized();
    }

    private RxRegistrationSubmitStateBus(){}

    public static RxRegistrationSubmitStateBus get(){
        if(sRxRegistrationSubmitStateBus == null){
            sRxRegistrationSubmitStateBus = new RxRegistrationSubmitStateBus();
        }

        return sRxRegistrationSubmitStateBus;
    }

    public void send(Object o){
        bus.onNext(o);
    }

    public Observable<Object> toObserverable(){
        return bus;
    }

    public static void clear(){
        bus.onNext(EMPTY);
    }
}
