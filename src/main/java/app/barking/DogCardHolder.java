package app.barking;

import app.databinding.VerificationCodeBinding;

import recycler.BaseViewHolder;

/**
 * Keeps the binding so bind code reaches the row's views directly.
 */
public final class DogCardHolder extends BaseViewHolder {
    public final VerificationCodeBinding binding;

    public DogCardHolder(VerificationCodeBinding verificationCodeBinding) {
        super(verificationCodeBinding.rootLayout);
        this.binding = verificationCodeBinding;
    }
}
