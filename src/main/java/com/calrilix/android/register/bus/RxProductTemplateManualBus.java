/*
 * A second, separate bus for product template objects, apart from RxProductTemplateBus. It is a
 * static BehaviorSubject wrapped with toSerialized so that onNext calls from several threads are
 * serialized, and it replays the latest item to each new subscriber.
 */
package com.calrilix.android.register.bus;

import com.calrilix.android.register.model.ProductTemplate;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class RxProductTemplateManualBus
{

    private static RxProductTemplateManualBus sRxProductTemplateManualBus;
    private static final Subject<Object> bus;
    public static final Object EMPTY = new ProductTemplate();

    static
    {
        bus = BehaviorSubject.create().toSerialized();
    }

    private RxProductTemplateManualBus(){}

    public static RxProductTemplateManualBus get(){
        if(sRxProductTemplateManualBus == null){
            sRxProductTemplateManualBus = new RxProductTemplateManualBus();
        }

        return sRxProductTemplateManualBus;
    }

    public void send(Object o){
        bus.onNext(o);
    }

    public Observable<Object> toObserverable(){
        return bus;
    }

    /**
     * Sending EMPTY rather than completing keeps the subject usable and replaces the value it
     * remembers for later subscribers.
     */
    public static void clear(){
        bus.onNext(EMPTY);
    }
}
