/*
 * Event bus for product template objects, backed by one static serialized BehaviorSubject. Each
 * new subscriber first receives the most recently sent value, then every later one.
 */
package com.calrilix.android.register.bus;

import com.calrilix.android.register.model.ProductTemplate;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class RxProductTemplateBus
{

    private static RxProductTemplateBus sRxProductTemplateBus;
    private static final Subject<Object> bus;
    /**
     * Placeholder sent by clear, so later subscribers get an empty template instead of a stale
     * one.
     */
    public static final Object EMPTY = new ProductTemplate();

    static
    {
        bus = BehaviorSubject.create().toSerialized();
    }

    private RxProductTemplateBus(){}

    /**
     * Created lazily on the first call. The bus itself is static, so it is shared regardless of
     * instance.
     */
    public static RxProductTemplateBus get(){
        if(sRxProductTemplateBus == null){
            sRxProductTemplateBus = new RxProductTemplateBus();
        }

        return sRxProductTemplateBus;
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
