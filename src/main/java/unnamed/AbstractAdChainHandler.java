package unnamed;

import android.content.Context;

public abstract class AbstractAdChainHandler  implements AdChainHandler{

    protected AdChainHandler next;


    @Override
    public boolean handle(Context context, String scene) {
        if(handleInternal( context, scene)) {
            return  true;
        }
        if( next != null) {
            return next.handle(context, scene);
        }
        else {
            return false;
        }
    }

    public abstract boolean handleInternal(Context context, String scene);

    public void setNext(AdChainHandler next) {
        this.next = next;
    }
}
