/*
 * Shows one page of a glucose tutorial, picked by the stepNumber argument from a static step list.
 * Each step supplies separate layouts and images for mg/dL and mmol/L, chosen by the injected
 * glucose unit. Dependencies must be injected before onCreateView, because the layout choice reads
 * glucoseUnit. After that, onCreate reads the index, onCreateView inflates the layout, and
 * onViewCreated binds the image, title and text.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;

public class TutorialStepFragment extends BaseFragment {
	public int stepNumber;
	public boolean showTitle;

	/**
	 * The list is built once when the class loads, so the country config read at that moment fixes
	 * it for the process. The first three steps are always present, and up to three more follow in
	 * order.
	 */
	public static final ArrayList<TutorialStep> steps = new ArrayList<TutorialStep>();

	static {
		steps.add(new TutorialStep(R.layout.gluecousereadingshelp_fragment,
				R.layout.gluecousereadingshelp_fragment, R.drawable.my_glucose_graphic_mg,
				R.drawable.my_glucose_graphic_mmol, R.string.myGlucose, R.string.currentGlucoseExplanationUpdate));
		steps.add(new TutorialStep(R.layout.fragment_glucose_background_mg_tutorial,
				R.layout.fragment_glucose_background_mmol_tutorial, 0, 0, R.string.backgroundGlucoseColorsTitle, 0));
		steps.add(new TutorialStep(R.layout.fragment_trend_arrow_tutorial, R.layout.fragment_trend_arrow_tutorial, 0, 0,
				R.string.trendExplanationTitle, 0));

		// Because optional steps are appended only when their flags are on, an index such as 3 or
		// 4 can name different steps depending on which flags are enabled.
		if ( App.countryConfig.isEnabled(ConfigKey.EnableNonActionableIcon)
				|| App.countryConfig.getInt(ConfigKey.MinimumActionableId) > 0 ) {
			steps.add(new TutorialStep(R.layout.gluecousereadingshelp_fragment,
					R.layout.gluecousereadingshelp_fragment, R.drawable.tutu_glucose_bad_mg,
					R.drawable.tutu_glucose_bad_mmol, R.string.treatmentDecisions, R.string.check_bg_tutorial_msg));
		}

		if ( App.countryConfig.isEnabled(ConfigKey.SymptionsDontMatch) ) {
			steps.add(new TutorialStep(R.layout.gluecousereadingshelp_fragment,
					R.layout.gluecousereadingshelp_fragment, R.drawable.icon_notalk, R.drawable.icon_notalk,
					R.string.treatmentDecisions, R.string.treatmentDecisionsTest));
		}

		if ( App.countryConfig.isEnabled(ConfigKey.VitCWarningFirstStart) ) {
			steps.add(new TutorialStep(R.layout.fragment_vitamin_c_warning, R.layout.fragment_vitamin_c_warning, 0, 0,
					R.string.vitaminC_warning_title, R.string.vitaminC_warning_message));
		}

	}

	public ImageView imageView;
	public TextView titleView;
	public TextView textView;
	public GlucoseUnit glucoseUnit;

	@Override
	public final void injectDependencies(FragmentComponent fragmentComponent) {
		AppComponent component = (AppComponent)fragmentComponent;
		analytics = (Analytics)component.analyticsProvider.get();
		sas = (SAS)component.sasProvider.get();
		alarmController = (AlarmController)component.alarmControllerProvider.get();
		glucoseUnit = component.getGlucoseUnit();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing argument defaults to step 0, and the arguments bundle must be present.
		this.stepNumber = getArguments().getInt("stepNumber", 0);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		TutorialStep step = steps.get(stepNumber);
		return inflater.inflate(glucoseUnit == GlucoseUnit.MG_PER_DECILITER ? step.layoutMg : step.layoutMmol,
				container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TutorialStep step = steps.get(stepNumber);
		if ( view != null ) {
			imageView = (ImageView)view.findViewById(R.id.image);
			titleView = (TextView)view.findViewById(R.id.title);
			textView = (TextView)view.findViewById(R.id.text);
		}
		GlucoseUnit mgUnit = GlucoseUnit.MG_PER_DECILITER;
		// An image id of 0 means the step has no image, so the image view keeps its layout
		// default.
		int imageRes = glucoseUnit == mgUnit ? step.imageMg : step.imageMmol;
		if ( imageRes != 0 && imageView != null ) {
			imageView.setImageResource(glucoseUnit == mgUnit ? step.imageMg : step.imageMmol);
			// Step 4 crops its image to fill. Steps 0 and 3 get top padding from a dimension
			// resource, and all other steps get none.
			if ( stepNumber == 4 ) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			int paddingTop = (0 == stepNumber || 3 == stepNumber) ?
					(int)getResources().getDimension(R.dimen.navDrawerTitleHangingIndent) : 0;
			imageView.setPadding(0, paddingTop, 0, 0);
		}
		AppLog.debug("Should show title? %s", showTitle);
		if ( titleView != null ) {
			// showTitle is read only here, so it has to be set before the view is created.
			if ( showTitle ) {
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
			titleView.setText(step.titleRes);
		}
		// A text id of 0 skips the body. Step 0 gets coloured spans instead of HTML parsing.
		int stringRes = step.textRes;
		if ( stringRes != 0 && textView != null ) {
			if ( stepNumber == 0 ) {
				String rawText = getString(stringRes);
				Resources resources = getResources();
				//colour the text at ASCII and full-width parentheses
				int color = ResourcesCompat.getColor(resources, R.color.blue, null);
				textView.setText(SpanUtils.applyColorSpan(
						SpanUtils.applyColorSpan(new SpannableString(rawText), color, '(', ')'),
						color, '\uff08', '\uff09'));
			} else {
				//apply html formatting
				textView.setText(Html.fromHtml(getString(stringRes)));
			}
		}
		// The vitamin C step reveals an extra title view, which its layout must contain.
		if ( stringRes == R.string.vitaminC_warning_message ) {
			TextView title = (TextView)view.findViewById(R.id.vitaminC_warning_title);
			title.setVisibility(View.VISIBLE);
		}
	}

}
