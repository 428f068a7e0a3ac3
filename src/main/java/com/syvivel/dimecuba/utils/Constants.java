/*
 * Holds app-wide static data: two prebuilt lists for the side menu and the home link slider, a set
 * of source-retained @IntDef and @StringDef annotations that group related int and String
 * constants so lint can check them where they are used, and one lookup that turns an origin
 * keyword into a navigation destination id. The lists are public, static and mutable, so every
 * caller shares the same instances and a change made through one reference is seen by all others.
 * The annotations add no runtime behaviour; only the constant values inside them reach compiled
 * code.
 */
package com.syvivel.dimecuba.utils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.account.SaldoActivity;
import com.syvivel.dimecuba.features.home.slider.adapters.BaseLink;
import com.syvivel.dimecuba.features.home.slider.adapters.DeepLink;
import com.syvivel.dimecuba.features.home.slider.adapters.NavLink;
import com.syvivel.dimecuba.features.home.slider.adapters.WebLink;
import com.syvivel.dimecuba.features.main.NavigationIntentItemModel;
import com.syvivel.dimecuba.features.main.NavigationItemModel;
import com.syvivel.dimecuba.features.main.NavigationNavItemModel;
import com.syvivel.dimecuba.features.main.NavigationWebItemModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class Constants {

    /**
     * Side menu entries in display order, built with double-brace initialization, which makes an
     * anonymous ArrayList subclass and fills it once when Constants is first loaded. Entries are
     * NavigationNavItemModel with a destination resource id, NavigationWebItemModel with a URL,
     * NavigationIntentItemModel with an Activity class, and one plain NavigationItemModel.
     */
    public static ArrayList<NavigationItemModel> lateralMenuitems = new ArrayList<NavigationItemModel>(){
        {
            add(new NavigationNavItemModel("\uf015", "Inicio", false, false, R.id.navigation_home));
            add(new NavigationNavItemModel("\uf02d", "Contactos", false, false, R.id.navigation_contacts));
            add(new NavigationNavItemModel("\uf0a2", "Notificaciones", false, true, R.id.navigation_notifications));
            add(new NavigationNavItemModel("\uf2c5", "Recarga Cubacel", false, false, R.id.navigation_cubacel));
            // Uses the constructor overload with an extra boolean before the destination id; it is
            // the only entry in the list that does.
            add(new NavigationNavItemModel("\uf312", "Planes Cubacel", false, false, true, R.id.navigation_plans));
            add(new NavigationNavItemModel("\uf2d2", "Llamada", false, false, R.id.navigation_dialpad));
            add(new NavigationNavItemModel("\uf0e5", "Mensajes", false, false, R.id.navigation_messages));
            add(new NavigationNavItemModel("\uf2cb", "Recarga Nauta", false, false, R.id.navigation_nauta));
            // The leading int of each web entry equals its zero-based position in this list: this
            // is the ninth add, so index 8, and the web entries numbered 17 to 20 follow the same
            // count. Inserting, removing or reordering any earlier entry shifts positions without
            // changing these numbers.
            add(new NavigationWebItemModel(8,"\uf2e6", "Tienda Online", false, false, "https://www.portal.example/envios"));
            add(new NavigationWebItemModel(9,"\uf072", "Viajes a Cuba", false, false, "https://www.portal.example/viajes"));
            add(new NavigationNavItemModel("\uf06b", "Consigue Regalos", true, true, R.id.navigation_free_credit));
            // Carries an Activity class instead of a destination id or URL.
            add(new NavigationIntentItemModel("\uf2bf", "Ingreso de saldo", false, false, SaldoActivity.class));
            add(new NavigationNavItemModel("\uf1da", "Historial de servicios", false, false, R.id.navigation_history));
            add(new NavigationNavItemModel("\uf1de",  "Configuración", false, true, R.id.navigation_account));
            add(new NavigationNavItemModel("\uf155","Tarifas",false,false, R.id.navigation_rates));
            add(new NavigationNavItemModel("\uf059", "Ayuda", false, false, R.id.navigation_support));
            // Two-argument entry with only a label and a flag, no glyph string or target; it sits
            // at index 16, directly before the web entries numbered 17 to 20.
            add(new NavigationItemModel("Otros servicios", true));
            add(new NavigationWebItemModel(17,"\uf2f2", "Revista Portal", false, false, "https://www.portal.example/revista/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"));
            add(new NavigationWebItemModel(18,"\uf291","Enviar comida a Cuba", false, false, "https://www.portal.example/envios/categoria/Combos-de-Comida-para-Cuba"));
            add(new NavigationWebItemModel(19,"\uf2f9", "Lecciones",false,false, "https://app.lessons.example/APPDC"));
            add(new NavigationWebItemModel(20,"\uf308", "Colecta",false,false, "https://www.crowd.example/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"));
        }
    };

    /**
     * Links for the home slider in display order, also double-brace initialized and shared
     * statically. Each entry is a WebLink, NavLink or DeepLink held as BaseLink; NavLink entries
     * reuse destination ids from the side menu, while WebLink and DeepLink entries hold a URL
     * string.
     */
    public static ArrayList<BaseLink> homeLinkItems = new ArrayList<BaseLink>(){
        {
            add(new WebLink("\uf072", "Viajes", "https://www.portal.example/viajes"));
            add(new WebLink("\uf2e6", "Tienda Online", "https://www.portal.example/envios"));
            add(new NavLink("\uf2ca", "Cubacel", R.id.navigation_cubacel));
            add(new NavLink("\uf312", "Planes", R.id.navigation_plans));
            add(new NavLink("\uf095", "Llamada", R.id.navigation_dialpad));
            add(new NavLink("\uf2cb", "Nauta", R.id.navigation_nauta));
            add(new WebLink("\uf2f2","Revista Portal", "https://www.portal.example/revista/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"));
            add(new WebLink("\uf308", "Colecta", "https://www.crowd.example/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"));
            add(new DeepLink("\uf2f9","Lecciones","https://app.lessons.example/APPDC"));
            add(new WebLink("\uf2f0","Periodico Cu...","https://www.periodicocubano.com/"));
        }
    };

    /**
     * SOURCE retention keeps these annotations out of class files, so they only drive lint and IDE
     * checks; an unlisted int can still be passed at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PushOptionsState.PUSH_MESSAGE, PushOptionsState.PUSH_VOICE, PushOptionsState.PUSH_NOTIF, PushOptionsState.PUSH_TOPUP,
            PushOptionsState.PUSH_PROMO, PushOptionsState.PUSH_SPECIAL, PushOptionsState.PUSH_CONFIG, PushOptionsState.PUSH_LOGOUT,
            PushOptionsState.PUSH_NAUTA, PushOptionsState.PUSH_NOTIF_SEND, PushOptionsState.PUSH_NOTIF_TRAVEL,})
    public @interface PushOptionsState {
        // Values run from 1 to 11 with no gaps and no zero.
        int PUSH_MESSAGE = 1;
        int PUSH_VOICE = 2;
        int PUSH_NOTIF = 3;
        int PUSH_TOPUP = 4;
        int PUSH_PROMO = 5;
        int PUSH_SPECIAL = 6;
        int PUSH_CONFIG = 7;
        int PUSH_LOGOUT = 8;
        int PUSH_NAUTA = 9;
        int PUSH_NOTIF_SEND = 10;
        int PUSH_NOTIF_TRAVEL = 11;
    }

    /**
     * Seven of the eight values reuse navigation destination ids that the side menu entries also
     * carry; GOTO_ADD_CREDIT alone is a plain literal, 111, not an R.id value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PushOptionsGoTo.GOTO_MESSAGE, PushOptionsGoTo.GOTO_TOPUP, PushOptionsGoTo.GOTO_TOPUPPLANS,
            PushOptionsGoTo.GOTO_SPECIAL, PushOptionsGoTo.GOTO_ADD_CREDIT, PushOptionsGoTo.GOTO_NAUTA,
            PushOptionsGoTo.GOTO_NOTIF, PushOptionsGoTo.GOTO_MYACCOUNT,})
    public @interface PushOptionsGoTo {
        int GOTO_MESSAGE = R.id.navigation_messages;
        int GOTO_TOPUP = R.id.navigation_cubacel;
        int GOTO_TOPUPPLANS = R.id.navigation_plans;
        int GOTO_SPECIAL = R.id.navigation_free_credit;
        int GOTO_ADD_CREDIT = 111;
        int GOTO_NAUTA = R.id.navigation_nauta;
        int GOTO_NOTIF = R.id.navigation_notifications;
        int GOTO_MYACCOUNT = R.id.navigation_account;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MainOptionsState.RESULT_CHAT, MainOptionsState.RESULT_HISTORY_FILTER, MainOptionsState.RESULT_ADD_CHAT, MainOptionsState.RESULT_ADD_CHAT_SELECT_PHONE,
            MainOptionsState.RESULT_MOBILE_TOP_UP, MainOptionsState.RESULT_ADD_CREDIT, MainOptionsState.RESULT_NEW_CONTACT,
            MainOptionsState.RESULT_CHANGE_GUANIKIKIS, MainOptionsState.RESULT_GET_SPECIAL_PACK, MainOptionsState.RESULT_MOBILE_TOP_UP_ADD_NUMBER,
            MainOptionsState.RESULT_NAUTA, MainOptionsState.RESULT_AFTER_CALL, MainOptionsState.RESULT_PREVENTA, MainOptionsState.RESULT_LOAD_CONTACTS,
            MainOptionsState.RESULT_PLANES})
    public @interface MainOptionsState {
        // Values 0 to 14 are each used once but not in declaration order:
        // RESULT_ADD_CHAT_SELECT_PHONE takes 9 between 2 and 3, so a new constant must avoid every
        // number already taken.
        int RESULT_CHAT = 0;
        int RESULT_HISTORY_FILTER = 1;
        int RESULT_ADD_CHAT = 2;
        int RESULT_ADD_CHAT_SELECT_PHONE = 9;
        int RESULT_MOBILE_TOP_UP = 3;
        int RESULT_ADD_CREDIT = 4;
        int RESULT_NEW_CONTACT = 5;
        int RESULT_CHANGE_GUANIKIKIS = 6;
        int RESULT_GET_SPECIAL_PACK = 7;
        int RESULT_MOBILE_TOP_UP_ADD_NUMBER = 8;
        int RESULT_NAUTA = 10;
        int RESULT_AFTER_CALL = 11;
        int RESULT_PREVENTA = 12;
        int RESULT_LOAD_CONTACTS = 13;
        int RESULT_PLANES = 14;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ContactOptions.SIN_DIMECUBA, ContactOptions.CON_DIMECUBA})
    public @interface ContactOptions {
        int SIN_DIMECUBA = 0;
        int CON_DIMECUBA = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MessageOptions.MESSAGE, MessageOptions.SMS, MessageOptions.AUDIO, MessageOptions.DATE})
    public @interface MessageOptions {
        // Numbered from 1, so 0 is outside this set.
        int MESSAGE = 1;
        int SMS = 2;
        int AUDIO = 3;
        int DATE = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HistoryOptions.DEFAULT, HistoryOptions.CALL_RECEIVED, HistoryOptions.CALL_DONE, HistoryOptions.MOBILE_TOP_UP,
            HistoryOptions.VOICE_RECEIVED, HistoryOptions.VOICE_SENT, HistoryOptions.MESSAGE_RECEIVED, HistoryOptions.MESSAGE_SENT,
            HistoryOptions.SPECIAL_PACK})
    public @interface HistoryOptions {
        // DEFAULT takes 0 and the entry types follow from 1 to 8.
        int DEFAULT = 0;
        int CALL_RECEIVED = 1;
        int CALL_DONE = 2;
        int MOBILE_TOP_UP = 3;
        int VOICE_RECEIVED = 4;
        int VOICE_SENT = 5;
        int MESSAGE_RECEIVED = 6;
        int MESSAGE_SENT = 7;
        int SPECIAL_PACK = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({JobPriority.HIGH, JobPriority.MID, JobPriority.LOW})
    public @interface JobPriority {
        // Ordered so that HIGH > MID > LOW numerically.
        int HIGH = 1000;
        int MID = 500;
        int LOW = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ImagePublicity.NAME_FREE_CREDIT, ImagePublicity.NAME_SPECIALS, ImagePublicity.NAME_CONTACT,ImagePublicity.NAME_TOPUPS})
    public @interface ImagePublicity {
        // @StringDef checks these String values the same way @IntDef checks ints.
        String NAME_FREE_CREDIT = "free_credit_img";
        String NAME_SPECIALS = "specials_img";
        String NAME_CONTACT = "contact_img";
        String NAME_TOPUPS = "topups_img";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LoginMethod.DEFAULT_LOGIN_EVENT_NAME, LoginMethod.DEFAULT_SIGNUP_EVENT_NAME})
    public @interface LoginMethod {
        String DEFAULT_SIGNUP_EVENT_NAME = "sign_up";
        String DEFAULT_LOGIN_EVENT_NAME = "login";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TypeCodec.G722, TypeCodec.G722116000, TypeCodec.G722132000, TypeCodec.G729, TypeCodec.GSM, TypeCodec.ILBC,
            TypeCodec.OPUS, TypeCodec.PCMA, TypeCodec.PCMU,TypeCodec.SPEEX16000,TypeCodec.SPEEX32000,TypeCodec.SPEEX8000})
    public @interface TypeCodec {
        // Each codec string has the form name/clock rate/channel count: opus is listed at 48000 Hz
        // with two channels, every other entry with one channel.
        String G722 = "G722/16000/1";
        String G722116000 = "G7221/16000/1";
        String G722132000 = "G7221/32000/1";
        String G729= "G729/8000/1";
        String GSM= "GSM/8000/1";
        String ILBC= "iLBC/8000/1";
        String OPUS= "opus/48000/2";
        String PCMA= "PCMA/8000/1";
        String PCMU= "PCMU/8000/1";
        String SPEEX16000= "speex/16000/1";
        String SPEEX32000= "speex/32000/1";
        String SPEEX8000= "speex/8000/1";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IncomingOptions.MSG_SEND_MUTE ,IncomingOptions.MSG_SEND_SPEAKER,
            IncomingOptions.MSG_TEST, IncomingOptions.MSG_MAKE_CALL, IncomingOptions.MSG_HANG_SIP_CALL,IncomingOptions.MSG_GET_SIP_CALL,
             IncomingOptions.MSG_DTMFS, IncomingOptions.MSG_REGISTER_CLIENT, IncomingOptions.MSG_UNREGISTER_CLIENT,
            IncomingOptions.MSG_CLOSE_ACTIVITY, IncomingOptions.MSG_CLOSE_ACTIVITY_BY_ERROR, IncomingOptions.MSG_CALLER_INFO,
            IncomingOptions.MSG_CALLER_PHONE_INFO})
    public @interface IncomingOptions {
        // Values cover -1 and 1 through 12, declared out of numeric order; 0 is unused and
        // MSG_TEST alone is negative. Each value appears once, so a new message code must pick an
        // unused number.
        int MSG_HANG_SIP_CALL = 3;
        int MSG_REGISTER_CLIENT = 1;
        int MSG_UNREGISTER_CLIENT = 2;
        int MSG_CLOSE_ACTIVITY = 6;
        int MSG_CLOSE_ACTIVITY_BY_ERROR = 9;
        int MSG_TEST = -1;
        int MSG_GET_SIP_CALL = 4;
        int MSG_MAKE_CALL = 5;
        int MSG_DTMFS = 8;
        int MSG_CALLER_INFO = 7;
        int MSG_SEND_MUTE = 10;
        int MSG_SEND_SPEAKER = 11;
        int MSG_CALLER_PHONE_INFO = 12;
    }


    /**
     * Three keywords return their own navigation id, "balance" returns 0, and every other string
     * falls through to the home id. Java string switches match with equals, so matching is exact
     * and case-sensitive: "Nauta" returns R.id.navigation_home. A null origin throws
     * NullPointerException at the switch.
     */
    public static int getWhereToNavigate(String origin){
        switch (origin){
            case "cubacel":
                return R.id.navigation_cubacel;
            case "freeCredit":
                return R.id.navigation_free_credit;
            case "nauta":
                return R.id.navigation_nauta;
            case "balance":
                // Only this case returns 0 instead of a resource id.
                return 0;
            default:
                return R.id.navigation_home;
        }
    }
}
