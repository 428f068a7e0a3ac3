package com.syvivel.dimecuba.features.main;

/**
 * The toolbar title of each main-screen destination, keyed by the destination's row in the
 * lateral menu. MainActivityNueva.updateToolbar gets a menu position (a tapped row, or
 * {@link #getPos()} of a constant), looks it up with {@link #getNavMenuTitleColorByPos(int)} and
 * shows the title, or hides the app bar for {@link #NONE}.
 * <p>
 * {@link #getPos()} is the index of the matching entry in Constants.lateralMenuitems. REVIEW,
 * CHANGE_PASSWORD and SPECIAL have no menu row; they use negative positions that no row has. Rows without a
 * constant here (Inicio, the web rows, Ingreso de saldo, Tarifas, Ayuda, the section header) map to
 * NONE.
 */
public enum NavMenuTitleColor {
    NONE(-1, null),
    CONTACTS(1, "Contactos"),
    NOTIFICATIONS(2, "Notificaciones"),
    CUBACEL(3, "Recarga Cubacel"),
    PLANES(4, "Planes Cubacel"),
    DIALPAD(5, "Llamada"),
    MESSAGES(6, "Mensajes"),
    NAUTA(7, "Recarga Nauta"),
    FRE_CREDIT(10, "Consigue Regalos"),
    HISTORIAL(12, "Historial de servicios"),
    CONFIGURATION(13, "Configuración"),
    REVIEW(-2, "Su opinión"),
    CHANGE_PASSWORD(-3, "Cambiar PIN"),
    SPECIAL(-4, "Paquete especial");

    private final int pos;
    private final String title;

    NavMenuTitleColor(int pos, String title) {
        this.pos = pos;
        this.title = title;
    }

    /**
     * Returns the index of the matching row in Constants.lateralMenuitems; a negative value for
     * entries without a row (-1 for NONE).
     */
    public int getPos() {
        return pos;
    }

    /**
     * Returns the toolbar title; null for NONE.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the entry whose {@link #getPos()} equals pos, or NONE when no entry has it.
     */
    public static NavMenuTitleColor getNavMenuTitleColorByPos(int pos) {
        for (NavMenuTitleColor value : values()) {
            if (value.pos == pos) {
                return value;
            }
        }
        return NONE;
    }
}
