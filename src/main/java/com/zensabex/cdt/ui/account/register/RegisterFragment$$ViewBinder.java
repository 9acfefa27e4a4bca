/*
 * Binds the register screen's views into a RegisterFragment and sends every click to its onClick.
 * bind creates an InnerUnbinder, whose constructor does all lookups in one pass. The unbinder
 * keeps its own reference to each view that got a listener, so unbind can remove those listeners
 * after it clears the target's fields. unbind may run only once per binding, and the fragment must
 * not use the bound fields after it.
 */
package com.zensabex.cdt.ui.account.register;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle for releasing these bindings, so the caller
        // must keep it and call unbind when the view is torn down.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the nine clicked views from binding until unbinding; a null target
     * marks that unbind has already run.
     */
    protected static class InnerUnbinder<T extends RegisterFragment> implements Unbinder {
        protected T target;

        /**
         * These view references are kept only so unbind can detach each listener; the login and
         * forgot-password views have no field on the target and are held only here.
         */
        private View phoneDelView;

        private View password1DelView;

        private View password2DelView;

        private View sendCodeView;

        private View inputCodeDelView;

        private View registerView;

        private View serviceAgreementView;

        private View loginView;

        private View forgotPasswordView;

        /**
         * Each lookup fails at once if source lacks the id, and the description string names the
         * field or method in the error, so a layout missing any of these ids fails during binding
         * rather than at first use.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone,
                    "field 'mPhoneView'", EditText.class);
            View view;
            view = finder.findRequiredView(source, R.id.phone_del, "field 'phone_del' and method 'onClick'");
            // castView checks the found view against ImageView and fails with the given
            // description if it is another type; the raw view is kept as well, for removing its
            // listener later.
            target.phone_del = (ImageView) finder.castView(view, R.id.phone_del, "field 'phone_del'");
            phoneDelView = view;
            // Every listener forwards the clicked view to the single target.onClick, which tells
            // the views apart by id; the debouncing base class drops repeated clicks that come in
            // quick succession.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mPassWordView = finder.findRequiredViewAsType(source, R.id.password1,
                    "field 'mPassWordView'", EditText.class);
            view =
                    finder.findRequiredView(source, R.id.password1_del, "field 'password1_del' and method 'onClick'");
            target.password1_del = (ImageView) finder.castView(view, R.id.password1_del, "field 'password1_del'");
            password1DelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mConfirmPassWordView = finder.findRequiredViewAsType(source, R.id.password2,
                    "field 'mConfirmPassWordView'",
                    EditText.class
            );
            view =
                    finder.findRequiredView(source, R.id.password2_del, "field 'password2_del' and method 'onClick'");
            target.password2_del = (ImageView) finder.castView(view, R.id.password2_del, "field 'password2_del'");
            password2DelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'onClick'");
            target.mSendCodeView = (AppCompatButton) finder.castView(view, R.id.send_code, "field 'mSendCodeView'");
            sendCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mInputCodeView = finder.findRequiredViewAsType(source, R.id.input_code,
                    "field 'mInputCodeView'",
                    EditText.class
            );
            view =
                    finder.findRequiredView(source, R.id.input_code_del, "field 'input_code_del' and method 'onClick'");
            target.input_code_del = (ImageView) finder.castView(view, R.id.input_code_del, "field 'input_code_del'");
            inputCodeDelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.register, "field 'mRegisterView' and method 'onClick'");
            target.mRegisterView = (AppCompatButton) finder.castView(view, R.id.register, "field 'mRegisterView'");
            registerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.service_agreement,
                    "field 'mServiceAgreementView' and " +
                            "method 'onClick'");
            target.mServiceAgreementView = (AppCompatTextView) finder.castView(view, R.id.service_agreement,
                    "field 'mServiceAgreementView'");
            serviceAgreementView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Login and forgot-password need only a click listener, so the view is found but not
            // cast or stored on the target.
            view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
            loginView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.forgot_password, "method 'onClick'");
            forgotPasswordView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, and a second call throws here instead of
            // failing on the already-nulled view fields below.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Clearing the fragment's fields lets the views be collected while the fragment lives
            // on, so fragment code that runs afterwards must expect these fields to be null.
            target.mPhoneView = null;
            target.phone_del = null;
            target.mPassWordView = null;
            target.password1_del = null;
            target.mConfirmPassWordView = null;
            target.password2_del = null;
            target.mSendCodeView = null;
            target.mInputCodeView = null;
            target.input_code_del = null;
            target.mRegisterView = null;
            target.mServiceAgreementView = null;

            // Listeners are removed before the references are dropped, so no view keeps calling
            // into the target after unbinding.
            phoneDelView.setOnClickListener(null);
            phoneDelView = null;
            password1DelView.setOnClickListener(null);
            password1DelView = null;
            password2DelView.setOnClickListener(null);
            password2DelView = null;
            sendCodeView.setOnClickListener(null);
            sendCodeView = null;
            inputCodeDelView.setOnClickListener(null);
            inputCodeDelView = null;
            registerView.setOnClickListener(null);
            registerView = null;
            serviceAgreementView.setOnClickListener(null);
            serviceAgreementView = null;
            loginView.setOnClickListener(null);
            loginView = null;
            forgotPasswordView.setOnClickListener(null);
            forgotPasswordView = null;

            this.target = null;
        }
    }
}
