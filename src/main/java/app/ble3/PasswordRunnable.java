package app.ble3;

/**
 * Sends the handheld's password, as a text line, once notifications are on; the handheld answers
 * Pass#0 or Pass#1. Each send is counted in DogBle.scanRound and checked again by message 126 after
 * 2.5 s, which resends it until the answer comes or gives up after four sends.
 */
public final class PasswordRunnable implements Runnable {
    public final String password;

    public PasswordRunnable(String password) {
        this.password = password;
    }

    @Override
    public final void run() {
        DogBle.writeText(this.password);
        DogBle.scanRound++;
        DogBle.handler.removeMessages(126);
        DogBle.handler.sendEmptyMessageDelayed(126, 2500L);
    }
}
