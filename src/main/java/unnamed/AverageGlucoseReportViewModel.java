/*
 * Holds a report view model and a page view entry as a value object, exposing both through the
 * ReportViewModelProvider getters and basing equality, hash and string form on the two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AverageGlucoseReportViewModel implements ReportViewModelProvider {

    public ReportViewModel viewModel;
    public PageViewEntry pageViewModel;

    @Override
    public final ReportViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public final PageItem getPageViewModel() {
        return this.pageViewModel;
    }

    @Override
    public final boolean equals(Object other) {
        AverageGlucoseReportViewModel averageGlucoseReportViewModel;

        if (this != other) {
            if (other instanceof AverageGlucoseReportViewModel) {
                averageGlucoseReportViewModel = ((AverageGlucoseReportViewModel) (other));
            } else {
                averageGlucoseReportViewModel = null;
            }
            // Null and objects of other types are unequal; both fields are compared null-safely.
            return (averageGlucoseReportViewModel != null) &&
                    (Intrinsics.areEqual(this.viewModel, averageGlucoseReportViewModel.viewModel)) &&
                    (Intrinsics.areEqual(this.pageViewModel, averageGlucoseReportViewModel.pageViewModel));
        } else return true;
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0; for example, a viewModel hash of 5 and a null pageViewModel give
        // 5 * 31 + 0 = 155.
        int result = this.viewModel == null ? 0 : this.viewModel.hashCode();
        result = result * 31 + (this.pageViewModel == null ? 0 : this.pageViewModel.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        String viewModel = String.valueOf(this.viewModel);
        return "AverageGlucoseReportViewModel(viewModel=" + viewModel + ", pageViewModel=" + this.pageViewModel + ")";
    }
}
