package de.tordato.tinybuilders.resources;

public final class R {
    private R() {}
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f020009;
    }
}
