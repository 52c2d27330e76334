/*
 * Singleton speaker type that passes 0 to its base constructor; TypeResolver maps it to VpnAvailable.
 */
package app.cydalor;


import app.speakerkind.CydaLorBaseImpl;

public final class ZeroCydaLor extends CydaLorBaseImpl implements CydaLorMarker {
   public static final ZeroCydaLor INSTANCE = new ZeroCydaLor();

    public ZeroCydaLor(){
        super(0);
    }
}
