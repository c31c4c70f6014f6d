/*
 * Wraps Android text-to-speech and speech-recognition intents, both set to English. The
 * constructor stores the context and rate, then calls initTextToSpeech, which shuts down any
 * earlier engine and creates a new TextToSpeech for the requested engine. Its asynchronous onInit
 * selects English, fires the per-call callback and then the constructor callback, posts
 * EVoiceServiceInitialized, and installs an utterance listener. That listener reports to whichever
 * callback speakText(text, doAfter) stored last. Pitch and rate are kept in fields and pushed to
 * the engine on every speak.
 */
package com.mitetia.edic.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.fragment.app.Fragment;

import com.mitetia.edic.events.EVoiceServiceInitialized;
import com.mitetia.edic.interfaces.ITaskCompleted;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class TVoiceService {
	public static final int VOICE_DATA_CHECK = 1;
	/**
	 * Request code passed to startActivityForResult; the fragment's result handler must compare
	 * against this value to pick out recognition results.
	 */
	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private TextToSpeech mTts;
	/**
	 * mTextToSpeechAvailable stays false until an onInit with SUCCESS. The English flag starts
	 * true and is recomputed there; isTTSLanguageSupported returns it only while mTts exists.
	 */
	private boolean mTextToSpeechAvailable, mArabicTTSAvailable = true,
			mEnglishTTSAvailable = true;
	private Context mContext;
	/**
	 * Both values are applied to the engine at the start of each speakText call, so changing them
	 * affects the next utterance, not the current one.
	 */
	private float mPitch = 1, mSpeechRate = 1;
	/**
	 * mSpeakDone is replaced on each speakText(text, doAfter) call and kept by plain speakText;
	 * mInitCallback is captured anew at each initTextToSpeech call.
	 */
	private ITaskCompleted mSpeakDone,mInitCallback;
	private String mEngine;
	/**
	 * Reset to false when an init starts, and set true once onInit runs, whatever its status.
	 */
	private boolean isInitialized;

	public TVoiceService(Context context, String engine, int speechRate,
			ITaskCompleted initCallback) {
		this.mContext = context;
		mEngine = engine;
		// The int overload divides by 5, so a stored setting of 5 becomes the engine's normal rate
		// 1.0.
		setSpeechRate(speechRate);
		mInitCallback = initCallback;
		initTextToSpeech(engine, null);
	}

	/**
	 * Returns two parallel arrays: index 0 holds display labels and index 1 holds engine package
	 * names, paired by position. It is null when no engine object exists or the list is empty.
	 */
	public String[][] getEngines() {
		if (mTts == null) return null;

		List<TextToSpeech.EngineInfo> engineInfos = mTts.getEngines();
		if (engineInfos.size() == 0)
			return null;

		String[] labels = new String[engineInfos.size()];
		String[] names = new String[engineInfos.size()];

		for (int i = 0; i < engineInfos.size(); i++) {
			labels[i] = engineInfos.get(i).label;
			names[i] = engineInfos.get(i).name;
		}
		return new String[][] { labels, names };
	}

	public String getDefaultEngine() {
		if (mTts == null) return null;

		return mTts.getDefaultEngine();
	}

	public String getEngine() {
		return mEngine;
	}
	public void setEngine(String engine,ITaskCompleted callback) {
		initTextToSpeech(engine,callback);
	}

	public boolean isTTSLanguageSupported() {
		if (this.mTts == null)
			return false;

		return mEnglishTTSAvailable;
	}
	
	/**
	 * Returns true when English can be selected; otherwise it starts the engine's data-install
	 * screen and returns false.
	 */
	public boolean setTTSLanguage() {
		if (this.mTts == null) return false;
		boolean languageSupported = false;
		Locale loc = new Locale("en");
		int result = this.mTts.setLanguage(loc);
        if (result == TextToSpeech.LANG_MISSING_DATA ||
            		result == TextToSpeech.LANG_NOT_SUPPORTED) {  
		    // language data is missing - ask the engine to install it
			installTTS();
		} else {
			languageSupported = true;
		}    

        return languageSupported;
	}

	public void installTTS () {
        try {  
            Intent intent = new Intent(); 
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity; any failure to launch is ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        	mContext.startActivity(intent);
        } catch (Exception e) {}  
    }
	
	public void initTextToSpeech(final String engine,ITaskCompleted callback) {
		isInitialized = false;
		// The old engine is stopped and released before the field is replaced; otherwise it would
		// keep running unreferenced.
		shutdown();
		// Snapshots the constructor callback so onInit uses the value present at the time of this
		// call.
		final ITaskCompleted initCallback = mInitCallback;
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				isInitialized = true;
				// On failure nothing else happens: no callback fires, no event is posted, and the
				// availability flags keep their old values.
				if (status == TextToSpeech.SUCCESS) {
					
					try {
			        	mTextToSpeechAvailable = true;
			        	// A name passed to setEngine only becomes visible through getEngine here,
			        	// after a successful init.
			        	mEngine = engine;
			        	setTTSLanguage();
			            Locale loc = new Locale("en");
			           	// Availability is checked separately from setTTSLanguage's result, so the
			           	// flag reflects the engine even when an install screen was launched.
			           	int enAvailability = mTts.isLanguageAvailable(loc);
			            mEnglishTTSAvailable = !(enAvailability == TextToSpeech.LANG_MISSING_DATA ||
			            		enAvailability == TextToSpeech.LANG_NOT_SUPPORTED);
						if(callback != null)callback.onCompleted(null, true);
						if(initCallback != null)initCallback.onCompleted(null,true);
						EventBus.getDefault().post(new EVoiceServiceInitialized());
						// Registration comes after the callbacks, so an exception thrown by a
						// callback lands in the catch below and this listener is not set.
						mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
							@Override
							public void onStart(String s) {

							}

							@Override
							public void onDone(String s) {
								if(mSpeakDone != null)mSpeakDone.onCompleted(null, true);
							}

							@Override
							public void onError(String s) {
								// The utterance id is passed on as the exception message; data is
								// null on this path.
								if(mSpeakDone != null)mSpeakDone.onCompleted(new Exception(s), null);
							}
						});
			        } catch (Exception e) {}
				}
			}
		},engine);
	}
	public void speakText(String text) {
		if(mTts == null || text == null)return;
		// A fresh id is needed on both API paths, because the engine only reports progress to the
		// listener for utterances that carry an id.
		String utteranceId = UUID.randomUUID().toString();
		mTts.setPitch(mPitch);
		mTts.setSpeechRate(mSpeechRate);
		if (mTts.isSpeaking()) {
			mTts.stop();
		}
		// From API 21 the queue is flushed and the id is passed directly; older devices pass the
		// id through the parameter map and append to the queue.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
		} else {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
			mTts.speak(text, TextToSpeech.QUEUE_ADD, hm);
		}
	}
	public void speakText(String text,ITaskCompleted doAfter) {
		if(mTts == null)return;
		// Stored before speaking so that onDone or onError of this utterance reaches doAfter.
		mSpeakDone = doAfter;
		speakText(text);
	}

	public boolean isTextToSpeechAvailable() {
		return mTextToSpeechAvailable;
	}
	/**
	 * True when at least one installed activity handles ACTION_RECOGNIZE_SPEECH.
	 */
	public boolean isSpeechToTextAvailable() {
		PackageManager pm = mContext.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() == 0)
			return false;
		
		return true;
	}

	/**
	 * Asks for up to five free-form English results. They arrive in the fragment's
	 * onActivityResult with VOICE_RECOGNITION_REQUEST_CODE, and a missing recognizer is silently
	 * ignored.
	 */
	public void startVoiceRecognition(Fragment fragment) {

		try {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, this.getClass()
					.getPackage().getName());
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toLanguageTag());
			intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());

			fragment.startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
		} catch (ActivityNotFoundException a) {
		}
	}

	public boolean isInitialized() {
		return isInitialized;
	}
	public float getPitch() {
		return mPitch;
	}

	public void setPitch(float pitch) {
		this.mPitch = pitch;
	}

	public float getSpeechRate() {
		return mSpeechRate;
	}
	public void setSpeechRate(int speechRate) {
		this.mSpeechRate = speechRate / 5f;
	}
	/**
	 * The float overload stores the value unscaled, unlike the int one; for example, 2.0f means
	 * double speed.
	 */
	public void setSpeechRate(float speechRate) {
		this.mSpeechRate = speechRate;
	}

	public void shutdown() {
		if (mTts != null) {
			if(mTts.isSpeaking()){
				mTts.stop();
			}
			mTts.stop();
			mTts.shutdown();
		}
	}

}
