// Stand-in for the mapper that the binding compiler generates: one table from layout id to binding class.
package androidx.databinding;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataBinderMapperImpl {
    private static final Map<Integer, Class<? extends ViewDataBinding>> BINDINGS = new LinkedHashMap<>();

    static {
        BINDINGS.put(com.weldeza.home.R.layout.activity_tool_guide, com.weldeza.home.databinding.ActivityToolGuideBinding.class);
        BINDINGS.put(com.weldeza.home.R.layout.tool_activity_main, com.weldeza.home.databinding.ActivityToolHwMainBinding.class);
        BINDINGS.put(com.weldeza.home.R.layout.tool_fragment_guide, com.weldeza.home.databinding.ToolFragmentGuideBindingImpl.class);
        BINDINGS.put(com.weldeza.home.R.layout.home_splash_activity, com.weldeza.home.databinding.HomeSplashActivityBindingImpl.class);
        BINDINGS.put(com.weldeza.home.R.layout.layout_start_page_bottom, com.weldeza.home.databinding.LayoutStartPageBottomBindingImpl.class);
        BINDINGS.put(com.weldeza.home.R.layout.dialog_real_name_auth_close, com.weldeza.home.databinding.DialogRealNameAuthCloseBindingImpl.class);
        BINDINGS.put(com.weldeza.home.R.layout.dialog_real_name_auth, com.weldeza.home.databinding.DialogRealNameAuthBinding.class);
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_select_pay_type, com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding.class);
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_success_new, com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding.class);
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_tip, com.common.withdraw.databinding.DialogWithdrawTipBinding.class);
        BINDINGS.put(com.common.setting.R.layout.tool_fragment_user, com.common.setting.databinding.ToolFragmentUserBinding.class);
        BINDINGS.put(com.common.setting.R.layout.tool_fragment_page, com.common.setting.databinding.ToolFragmentPageBinding.class);
        BINDINGS.put(com.common.setting.R.layout.tool_fragment_log_out, com.common.setting.databinding.ToolFragmentLogOutBinding.class);
        BINDINGS.put(com.garrilix.ddcdb.R.layout.activity_battery_status, com.garrilix.ddcdb.databinding.ActivityBatteryStatusBinding.class);
        BINDINGS.put(com.garrilix.ddcdb.R.layout.fragment_tool_main, com.garrilix.ddcdb.databinding.FragmentToolMainBinding.class);
        BINDINGS.put(com.garrilix.ddcdb.R.layout.fragment_tips, com.garrilix.ddcdb.databinding.FragmentTipsBinding.class);
        BINDINGS.put(com.garrilix.ddcdb.R.layout.fragment_tips_content, com.garrilix.ddcdb.databinding.FragmentTipsContentBinding.class);
        BINDINGS.put(com.garrilix.ddcdb.R.layout.item_main, com.garrilix.ddcdb.databinding.ItemMainBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.activity_login, com.garrilix.walk.databinding.ActivityLoginBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_newer_sign_in, com.garrilix.walk.databinding.DialogNewerSignInBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.fragment_wallpaper_list, com.garrilix.walk.databinding.FragmentWallpaperListBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.fragment_wallpaper_detail, com.garrilix.walk.databinding.FragmentWallpaperDetailBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.activity_report_web, com.garrilix.walk.databinding.ActivityReportWebBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.fragment_nine_lottery, com.ralrolio.common_business.databinding.FragmentNineLotteryBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.dialog_new_two_withdraw_success_common, com.ralrolio.common_business.databinding.DialogNewTwoWithdrawSuccessCommonBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_bind_pay_type, com.garrilix.walk.databinding.DialogBindPayTypeBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_confirm_sign_in, com.garrilix.walk.databinding.DialogConfirmSignInBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_confirm_withdraw, com.garrilix.walk.databinding.DialogConfirmWithdrawBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_enter_account, com.garrilix.walk.databinding.DialogEnterAccountBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.fragment_nine_lottery_zfb, com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.dialog_nine_lottery_anim, com.ralrolio.common_business.databinding.DialogNineLotteryAnimBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.fragment_red_home, com.garrilix.walk.databinding.FragmentRedHomeBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_red_home, com.garrilix.walk.databinding.DialogRedHomeBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_red_fall_result_ad, com.garrilix.walk.databinding.DialogRedFallResultAdBinding.class);
        BINDINGS.put(com.garrilix.walk.R.layout.dialog_red_fall_result, com.garrilix.walk.databinding.DialogRedFallResultBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.fragment_red_envelop_rain_sign, com.ralrolio.common_business.databinding.FragmentRedEnvelopRainSignBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.dialog_red_envelop_rain_first, com.ralrolio.common_business.databinding.DialogRedEnvelopRainFirstBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.dialog_red_envelop_rain_opened, com.ralrolio.common_business.databinding.DialogRedEnvelopRainOpenedBinding.class);
        BINDINGS.put(com.ralrolio.common_business.R.layout.dialog_red_withdraw, com.ralrolio.common_business.databinding.DialogRedWithdrawBinding.class);
        BINDINGS.put(com.garrilix.answer.R.layout.fragment_answer_qy, com.garrilix.answer.databinding.FragmentAnswerQyBinding.class);
        BINDINGS.put(com.garrilix.answer.R.layout.fragment_user_wallet, com.garrilix.answer.databinding.FragmentUserWalletBinding.class);
        BINDINGS.put(com.garrilix.answer.R.layout.layout_wallet_title, com.garrilix.answer.databinding.LayoutWalletTitleBinding.class);
        BINDINGS.put(com.garrilix.answer.R.layout.dialog_game_task, com.garrilix.answer.databinding.DialogGameTaskBinding.class);
    }

    static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Class<? extends ViewDataBinding> type = BINDINGS.get(layoutId);
        // An unlisted layout throws here, whereas the library's generated mapper returns null for
        // a layout it does not know.
        if (type == null) {
            throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
        }
        try {
            return type.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The layout whose binding is, or extends, the given binding class. */
    public static int getLayoutId(Class<?> bindingClass) {
        // The library's mapper looks a layout up by its tag string and returns 0 for an unknown
        // one; here the lookup is by binding class, and an unknown class throws.
        for (Map.Entry<Integer, Class<? extends ViewDataBinding>> entry : BINDINGS.entrySet()) {
            if (bindingClass.isAssignableFrom(entry.getValue())) return entry.getKey();
        }
        throw new IllegalArgumentException("No layout for " + bindingClass);
    }
}
