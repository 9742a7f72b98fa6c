/*
 * Immutable bundle of twelve strings for error messages, save notices, permission prompts and
 * button labels, with value equality. equals and hashCode walk the fields in constructor order,
 * not in the field declaration order above. Every field is dereferenced in both methods, so all
 * twelve must be non-null for either to work without a NullPointerException. toString prints each
 * field by name in that same constructor order, and a null field prints as null there instead of
 * failing. The type holds no behavior beyond storing these values and comparing them.
 */
package app.viewer;


public final class ViewerStrings {
    public final String errorDialogTitle;
    public final String errorNoInternet;
    public final String errorPdfCorrupted;
    public final String fileNotDownloadedYet;
    public final String fileSavedSuccessfully;
    public final String fileSavedToDownloads;
    public final String genericError;
    public final String permissionRequired;
    public final String permissionRequiredTitle;
    public final String cancel;
    public final String grant;
    public final String retry;

    /**
     * All twelve parameters are Strings passed by position, so swapping two arguments still
     * compiles and silently puts one text where another is expected. Check the order against this
     * signature when adding or reordering fields.
     */
    public ViewerStrings(String errorPdfCorrupted, String errorNoInternet, String fileSavedSuccessfully, String fileSavedToDownloads, String fileNotDownloadedYet, String permissionRequired, String permissionRequiredTitle, String genericError, String retry, String cancel, String grant, String errorDialogTitle) {
        this.errorPdfCorrupted = errorPdfCorrupted;
        this.errorNoInternet = errorNoInternet;
        this.fileSavedSuccessfully = fileSavedSuccessfully;
        this.fileSavedToDownloads = fileSavedToDownloads;
        this.fileNotDownloadedYet = fileNotDownloadedYet;
        this.permissionRequired = permissionRequired;
        this.permissionRequiredTitle = permissionRequiredTitle;
        this.genericError = genericError;
        this.retry = retry;
        this.cancel = cancel;
        this.grant = grant;
        this.errorDialogTitle = errorDialogTitle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewerStrings)) {
            return false;
        }
        ViewerStrings viewerStrings = (ViewerStrings) obj;
        // Calling equals on a null field of this object throws, while a null field only on the
        // other object makes the comparison fail. The chain stops at the first differing field.
        if (!this.errorPdfCorrupted.equals(viewerStrings.errorPdfCorrupted) || !this.errorNoInternet.equals(viewerStrings.errorNoInternet) || !this.fileSavedSuccessfully.equals(viewerStrings.fileSavedSuccessfully) || !this.fileSavedToDownloads.equals(viewerStrings.fileSavedToDownloads) || !this.fileNotDownloadedYet.equals(viewerStrings.fileNotDownloadedYet) || !this.permissionRequired.equals(viewerStrings.permissionRequired) || !this.permissionRequiredTitle.equals(viewerStrings.permissionRequiredTitle) || !this.genericError.equals(viewerStrings.genericError) || !this.retry.equals(viewerStrings.retry) || !this.cancel.equals(viewerStrings.cancel) || !this.grant.equals(viewerStrings.grant) || !this.errorDialogTitle.equals(viewerStrings.errorDialogTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.errorDialogTitle;
        // errorDialogTitle, the last constructor parameter, is added after the final multiply by
        // 31, matching the usual result = 31 * result + hash pattern. Overflow wraps silently,
        // which is expected for hash codes.
        return str.hashCode() + ((((((((((this.errorPdfCorrupted.hashCode() * 31 + this.errorNoInternet.hashCode()) * 31 + this.fileSavedSuccessfully.hashCode()) * 31 + this.fileSavedToDownloads.hashCode()) * 31 + this.fileNotDownloadedYet.hashCode()) * 31 + this.permissionRequired.hashCode()) * 31 + this.permissionRequiredTitle.hashCode()) * 31 + this.genericError.hashCode()) * 31 + this.retry.hashCode()) * 31 + this.cancel.hashCode()) * 31 + this.grant.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // A StringBuilder keeps the twelve appends in one buffer. Field labels must stay in sync
        // with any renamed field by hand.
        StringBuilder sb = new StringBuilder("ViewerStrings(errorPdfCorrupted=");
        sb.append(this.errorPdfCorrupted);
        sb.append(", errorNoInternet=");
        sb.append(this.errorNoInternet);
        sb.append(", fileSavedSuccessfully=");
        sb.append(this.fileSavedSuccessfully);
        sb.append(", fileSavedToDownloads=");
        sb.append(this.fileSavedToDownloads);
        sb.append(", fileNotDownloadedYet=");
        sb.append(this.fileNotDownloadedYet);
        sb.append(", permissionRequired=");
        sb.append(this.permissionRequired);
        sb.append(", permissionRequiredTitle=");
        sb.append(this.permissionRequiredTitle);
        sb.append(", genericError=");
        sb.append(this.genericError);
        sb.append(", retry=");
        sb.append(this.retry);
        sb.append(", cancel=");
        sb.append(this.cancel);
        sb.append(", grant=");
        sb.append(this.grant);
        sb.append(", errorDialogTitle=");
        sb.append(this.errorDialogTitle);
        sb.append(')');
        return sb.toString();
    }
}
