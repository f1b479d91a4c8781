package app.update.download;

public class UpdateFlags {

    /**
     * Сделать обновление обязательным
     */
    public static boolean forceUpdate = false;
}
