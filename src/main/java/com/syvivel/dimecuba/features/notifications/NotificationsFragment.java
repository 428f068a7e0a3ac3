/*
 * Shows the user's notifications in a list fed by a view model's live data, with a loading overlay
 * that stays up until the first list arrives. Tapping a row opens a dialog whose layout changes
 * with whether the item has an image and a visible action button. Closing the dialog by any means
 * marks an unread item as read and passes it to the view model. The action button closes the
 * dialog and then sends the user to a host-activity section or to an in-app web view, depending on
 * the item's type. mItems is the single list shared by the adapter, the row-click listener and the
 * update paths, so it is changed in place and never replaced.
 */
package com.syvivel.dimecuba.features.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.NotificationVO;
import com.syvivel.dimecuba.core.room.viewmodel.NotificationViewModel;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.utils.widgets.SpamView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NotificationsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotificationsFragment extends Fragment {

    /**
     * Created in onCreateView and used afterwards by updateList and updateNotificationList, so
     * neither may run before the view has been created.
     */
    private NotificationViewModel viewModel;
    /**
     * The Adapter which will be used to populate the ListView/GridView with
     * Views.
     */
    private NotificationAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so updates must clear and refill it rather
     * than assign a new list, or the adapter would keep showing the old one.
     */
    private ArrayList<NotificationVO> mItems;
    private RelativeLayout rl_loading;
    private TextView mTextViewEmpty;
    private ListView mListView;

    public NotificationsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment NotificationsFragment.
     */
    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen logs the screen-open event again.
        AnalyticsSender.getInstance(getContext()).sendAppEventWhenScreenOpen("sc_notifications");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);

        // Order matters: initViews must run first because addListeners and initListView both use
        // mListView, and initListView creates the mItems list that the click listener reads.
        initViews(rootView);

        addListeners();

        initListView();
        NotificationsFragment myFragment = this;
        // Inizialize ViewModel
        viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; each
        // emission replaces the shown rows through updateList.
        viewModel.getAllNotification().observe(getViewLifecycleOwner(), new Observer<List<NotificationVO>>() {
            @Override
            public void onChanged(List<NotificationVO> notificationVOS) {
                myFragment.updateList(notificationVOS);
            }
        });
        // True shows the loading overlay and false hides it, so this one flag drives the overlay.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean)
                    rl_loading.setVisibility(View.VISIBLE);
                else {
                    rl_loading.setVisibility(View.GONE);
                }
            }
        });

        // Set after both observers are attached, so the overlay appears at once and stays until
        // updateList clears it on the first list emission.
        viewModel.setIsLoading(true);

        return rootView;
    }

    private void initViews(View rootView) {
        mListView = (ListView) rootView.findViewById(R.id.lv_notifications);
        mTextViewEmpty = rootView.findViewById(R.id.fragment_notifications_textview_empty);
        this.rl_loading = rootView.findViewById(R.id.rl_loading);
    }

    private void addListeners() {
        mListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The position indexes mItems directly because the adapter was built over that exact
            // list.
            NotificationVO item = mItems.get(position);
            openDialogModal(item);

        });
    }

    private void initListView() {

        mItems = new ArrayList<>();
        mAdapter = new NotificationAdapter(requireActivity(), mItems);
        mListView.setAdapter(mAdapter);
        // The ListView switches to this text whenever the adapter reports no rows, both before the
        // first load and when the data is an empty list.
        mListView.setEmptyView(mTextViewEmpty);

    }

    private void llenarListaPrueba(ArrayList<NotificationVO> pItems) {
        for (int i = 0; i < 20; i++) {
            NotificationVO notification = new NotificationVO();
            notification.setIsread(false);
            notification.setCountryCode("cu");
            notification.setMessage("2000 CUP para Cuba ¡No te lo pierdas!");
            notification.setSubject("\uD83D\uDC95\uD83C\uDDE8\uD83C\uDDFA Felicidades Super PAPÁ \uD83C\uDDE8\uD83C\uDDFA \uD83D\uDC95");
            notification.setType(10);
            notification.setPhoneUser("+5350000000");
            notification.setButtonTex("Enviar");
            notification.setImageUrl("https://images.example/wp-content/uploads/oferta-de-nauta-hogar.jpg");
            notification.setLink("https://wa.me/15550100000?text=Hola,%20necesito%20actualizar%20mi%20informacion%20en%20la%20aplicacion%20Ejemplo%20Travel,%20y%20necesito%20ayuda.%20Gracias");
            notification.setExternalLink(true);
            if (i == 1) {
                notification.setLink("https://travel.example/VueloProvincia");
                notification.setExternalLink(true);
            }
            if (i == 2) {
                notification.setLink("https://stackoverflow.com/");
                notification.setExternalLink(false);
            }
            if (i > 6) {
                notification.setImageUrl("");
                notification.setType(4);
                notification.setIsread(true);
                notification.setExternalLink(true);
                notification.setMessage("Alégrales el día de los Padres con tu llamada y recarga energía ❤️");
            }
            pItems.add(notification);
        }
    }

    private void updateList(List<NotificationVO> data) {
        // The loading flag is cleared even for a null emission, which hides the overlay but keeps
        // the rows already shown.
        viewModel.setIsLoading(false);
        if (data != null) {
            mItems.clear();
            mItems.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void openNotification(NotificationVO item) {
        if (item != null) {
            Intent goToMain = new Intent(requireActivity(), MainActivityNueva.class);
            Bundle bundle = new Bundle();
            // Types 2, 4, 5, 6 and 9 navigate inside the host activity, types 3, 10 and 11 open
            // the web view, and any other type does nothing; the casts need the fragment to be
            // hosted by MainActivityNueva.
            switch (item.getType()) {
                case 2:
                    //Cuando el usuario abre en la notificación el chat
                    ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_messages);
                    break;
                case 3:
                case 10:
                case 11:
                    // An external link is passed through unchanged; otherwise the first URL found
                    // inside the link text is used and the web view is told it is not external.
                    if (item.isExternalLink()) {
                        openBrowser(item.getLink(), true);
                    } else {
                        openBrowser(extractLinks(item.getLink()), false);
                    }
                    break;
                case 4:
                    //Abrir CuBaCel
                    ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_cubacel);
                    break;
                case 5:
                    //Abrir invita a un amigo
                    ((MainActivityNueva) requireActivity()).isFromNotifications = false;
                    ((MainActivityNueva) requireActivity()).onTapLinkNav(111);
                    break;
                case 6:
                    //Pide Saldo Libre
                    ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_free_credit);
                    break;

                case 9:
                    //Recarga Nauta
                    ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_nauta);
                    break;
            }

        }
    }

    private String extractLinks(String text) {
        List<String> links = new ArrayList<String>();
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            String url = m.group();
            Timber.d("URL extracted: %s", url);
            links.add(url);
        }
        return links.size() > 0 ? links.get(0) + "" : "https://www.google.com";
    }

    /**
     * WebViewActivity has to read these extras under the same keys, "url" and "isexternal_link".
     */
    private void openBrowser(String url, Boolean external) {
        final Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isexternal_link", external);
        startActivity(intent);
    }

    private void handlerDeepLink(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void openDialogModal(NotificationVO notificationVO) {

        final LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // called.
        final View dialogView = inflater.inflate(R.layout.dialog_notificaions_item1, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogThemeCorners);
        builder.setView(dialogView);
        // The dialog is created before the listeners are set so the lambdas can capture it and
        // dismiss it.
        final AlertDialog alertDialog = builder.create();

        final SpamView sv_notificacion = (SpamView) dialogView.findViewById(R.id.sv_notificacion);
        final ConstraintLayout parentLayout = (ConstraintLayout) dialogView.findViewById(R.id.parent_layout);
        final ImageView imgClose = (ImageView) dialogView.findViewById(R.id.imgClose);
        final Button btnAction = (Button) dialogView.findViewById(R.id.btnAction);
        final TextView tv_TituloNotificacion = (TextView) dialogView.findViewById(R.id.tv_subject);
        final TextView tv_notificationMessage = (TextView) dialogView.findViewById(R.id.tv_message);

        tv_TituloNotificacion.setText(notificationVO.getSubject());
        tv_notificationMessage.setText(notificationVO.getMessage());
        btnAction.setText(notificationVO.getButtonTex());
        btnAction.setOnClickListener(v -> {
            ActionBtn(notificationVO, alertDialog);
        });
        imgClose.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        // The button is hidden only when its text is empty and the item is informational; a
        // non-informational item with empty text keeps a blank but clickable button.
        if (notificationVO.getButtonTex().isEmpty() && notificationVO.isInformatic()) {
            btnAction.setVisibility(View.GONE);

        }


        // With an image, the image is loaded, and if there is no button the message gets a top
        // margin of 20 and a bottom margin of 30. Without an image, the image view is hidden and
        // the title is re-anchored under the close icon so no gap is left. These margins are raw
        // pixel values, so they look different on screens of different density.
        if (!notificationVO.getImageUrl().isEmpty()) {
            sv_notificacion.setImageUrl(notificationVO.getImageUrl(), requireActivity());
            if (btnAction.getVisibility() == View.GONE) {
                changeMargin(parentLayout, tv_notificationMessage, 20, 30);
            }
        } else {
            sv_notificacion.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(parentLayout);
            constraintSet.connect(tv_TituloNotificacion.getId(), ConstraintSet.TOP, imgClose.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(parentLayout);
            changeMargin(parentLayout, tv_TituloNotificacion, 30, 0);
            // The message always gets a top margin of 20 here; when the button is hidden, the next
            // call also gives it a bottom margin of 20 so the text does not sit on the dialog
            // edge.
            changeMargin(parentLayout, tv_notificationMessage, 20, 0);
            if (btnAction.getVisibility() == View.GONE) {
                changeMargin(parentLayout, tv_notificationMessage, 20, 20);
            }
            changeMargin(parentLayout, btnAction, 28, 0);

        }

        // Runs on every dismissal, whether from the close icon, the action button or back, so
        // opening an unread item is enough to mark it read; items already read are skipped.
        alertDialog.setOnDismissListener(dialog -> {
            if (!notificationVO.isIsread()) {
                updateNotificationList(notificationVO);
            }
        });
        alertDialog.show();

    }

    //Cuando el usuario lee la notificación
    private void updateNotificationList(NotificationVO notification) {
        // Changes the same object held in mItems, so notifyDataSetChanged redraws the row as read
        // right away, before any new emission from the view model.
        notification.setIsread(true);
        viewModel.updateDataNotification(notification);
        mAdapter.notifyDataSetChanged();

    }

    private void ActionBtn(NotificationVO notificationVO, AlertDialog alertDialog) {
        //Función del boton, cuando es informática y no tiene acción
        if (notificationVO.getButtonTex().isEmpty() && !notificationVO.getLink().isEmpty() && notificationVO.isInformatic()) {
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            openNotification(notificationVO);
        }
    }

    /**
     * A value of 0 means "leave unchanged", so this method cannot set a margin to zero. The cast
     * needs the view to be a direct child of a ConstraintLayout.
     */
    private void changeMargin(ConstraintLayout constraintLayout, View view, int topMargin, int bottomMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (topMargin != 0)
            params.topMargin = topMargin;
        if (bottomMargin != 0)
            params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);

    }
}
