package unnamed;

import android.content.Context;

public abstract class AbstractAdChainHandler  implements AdChainHandler{

    protected AdChainHandler next;


    @Override
    public boolean handle(Context context, String jumpConfig) {
        if(handleInternal( context, jumpConfig)) {
            return  true;
        }
        if( next != null) {
            return next.handle(context, jumpConfig);
        }
        else {
            return false;
        }
    }

    public abstract boolean handleInternal(Context context, String jumpConfig);

    public void setNext(AdChainHandler next) {
        this.next = next;
    }
}
