/*
 * Runs an ESIA authorization flow inside one activity. It swaps fragments in a single container
 * and hands the outcome back to its caller as an activity result. Callers start it through the
 * companion helpers with an app name extra. onCreate sets up logging, Storage and view binding,
 * then picks the first fragment by whether a region is already stored. Fragments call back through
 * the interactor methods: regionSelected stores the region and opens authorization, and
 * userSelected packs the result into an Intent and finishes.
 */
package ru.jaltatec.esiaauthorizator.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.esiaauthorizator.Storage
import ru.jaltatec.esiaauthorizator.data.BaseItem
import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.data.TaskId
import ru.jaltatec.esiaauthorizator.data.TaskStatus
import ru.jaltatec.esiaauthorizator.data.User
import ru.jaltatec.esiaauthorizator.databinding.ActivityEsiaRegionsBinding
import ru.jaltatec.esiaauthorizator.view.adapter.BaseItemClickListener

class EsiaAuthorizationActivity : AppCompatActivity(), EsiaRegionFragmentsInteractor, EsiaUserInteractor, BaseItemClickListener {

	companion object {

		const val KEY_APP_NAME = "appName"
		/**
		 * Request code shared by both open helpers, so the caller can tell this activity's result
		 * apart from others.
		 */
		const val REQUEST_CODE = 3453
		/**
		 * Saved-state flag. onSaveInstanceState always writes false, so a recreated activity does
		 * not push its first fragment a second time.
		 */
		const val KEY_FIRST_START = "firstStart"

		fun open(activity: Activity, appName: String) {
			val intent = Intent(activity, EsiaAuthorizationActivity::class.java)
			intent.putExtra(KEY_APP_NAME, appName)
			activity.startActivityForResult(intent,
				REQUEST_CODE)
		}

		fun open(fragment: Fragment, appName: String) {
			val intent = Intent(fragment.context, EsiaAuthorizationActivity::class.java)
			intent.putExtra(KEY_APP_NAME, appName)
			fragment.startActivityForResult(intent,
				REQUEST_CODE)
		}

		/**
		 * Builds the same intent as the open helpers without starting it, so the caller chooses
		 * how to launch.
		 */
		fun getLaunchIntent(appName: String, context: Context): Intent {
			val intent = Intent(context, EsiaAuthorizationActivity::class.java)
			intent.putExtra(KEY_APP_NAME, appName)
			return intent
		}
	}

	var appName: String = ""

	/**
	 * Casts on every access and throws ClassCastException if the Application does not implement
	 * ApiProvider.
	 */
	val apiProvider: ApiProvider
		get() = application as ApiProvider

	/**
	 * Stays null when the Application is not a RemoteLogger.
	 */
	var remoteLogger: RemoteLogger? = null

	//Это вью биндинг
	var viewBinding: ActivityEsiaRegionsBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (application is RemoteLogger) remoteLogger = application as RemoteLogger
		// Must run before initScreen, which reads the stored region through Storage.
		Storage.init(this)

		viewBinding = ActivityEsiaRegionsBinding.inflate(layoutInflater)
		setContentView(viewBinding?.root)

		fetchAppName(intent = intent)

		//Инициализируем вьюхи
		initViews()

		//Инициализируем фрагменты
		initScreen(savedInstanceState)
	}

	/**
	 * Получение имени приложения из интента
	 */
	private fun fetchAppName(intent: Intent) {
		if (intent.hasExtra(KEY_APP_NAME)) {
			// appName stays "" when the extra is missing or null.
			appName = intent.getStringExtra(KEY_APP_NAME) ?: ""
		}
	}

	/**
	 * Инициализируем вьюхи для этой активити
	 */
	private fun initViews() {

		//Устанавливаем тулбар
		setSupportActionBar(viewBinding?.toolbar)

		//Устанавливаем кнопку перехода назад в тулбаре
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	/**
	 * Инициализируем экран
	 */
	private fun initScreen(savedInstanceState: Bundle?) {

		// savedInstanceState is null on a fresh start. After recreation the flag is false and the
		// fragment manager restores its own fragments, so adding one here would stack a duplicate.
		if (savedInstanceState == null || savedInstanceState.getBoolean(KEY_FIRST_START, true)) {

			//Если регион выбран ранее, то переходим к экрану выбранного региона
			if (selectedRegionExists()) {
				supportFragmentManager.beginTransaction()
					.replace(R.id.fragmentContainer, EsiaSelectedRegionFragment(), EsiaSelectedRegionFragment::class.java.simpleName)
					.addToBackStack(EsiaSelectedRegionFragment::class.java.simpleName).commit()

			} else {
				//Если регион ещё не был выбран, то переходим к экрану выбора региона
				supportFragmentManager.beginTransaction()
					.replace(R.id.fragmentContainer, EsiaRegionsFragment(), EsiaRegionsFragment::class.java.simpleName)
					.addToBackStack(EsiaRegionsFragment::class.java.simpleName).commit()
			}
		}
	}

	/**
	 * Проверка на наличие выбранного региона для авторизации в ЕСИА
	 */
	private fun selectedRegionExists(): Boolean {
		// A region counts as selected only when one is stored and its regionId is not null.
		return Storage.getStoredEsiaRegion()?.regionId != null
	}

	override fun regionSelected(region: EsiaRegion) {

		//После того, как регион был выбран, сохраняем его
		Storage.storeEsiaRegion(region)

		//Запускаем авторизацию в ЕСИА
		startEsiaAuthorization(region)
	}

	//Возвращаем результат, полученный от пользователя
	override fun userSelected(user: User?, task: TaskId?, taskStatus: TaskStatus?, region: EsiaRegion?, throwable: Throwable?) {

		// Statuses are compared by enum ordinal. Pending and Executing calls are ignored, so the
		// activity stays open until a final status arrives. A null taskStatus falls through and
		// finishes.
		if (taskStatus?.taskStatus == TaskStatus.TaskState.Pending.ordinal) return

		if (taskStatus?.taskStatus == TaskStatus.TaskState.Executing.ordinal) return

		val data = Intent()
		data.putExtra("taskId", task)
		// The throwable is keyed by its class's full name and the user by simple name, and the
		// caller must read them with the same keys.
		data.putExtra(Throwable::class.java.name, throwable)
		data.putExtra("EsiaRegion", region)
		data.putExtra(User::class.java.simpleName, user)

		// Any throwable gives RESULT_CANCELED, even when a user is also passed.
		val resultCode = if (throwable == null) RESULT_OK else RESULT_CANCELED
		setResult(resultCode, data)
		finish()
	}

	/**
	 * Запуск ЕСИА-авторизации в новом фрагменте
	 */
	private fun startEsiaAuthorization(region: EsiaRegion?) {

		val fragment = EsiaAuthorizationFragment()
		val args = Bundle()
		// The key "EsiaRegion" matches the key used for the region in the result Intent.
		args.putSerializable("EsiaRegion", region)
		fragment.arguments = args

		supportFragmentManager.beginTransaction()
			.replace(R.id.fragmentContainer, fragment, EsiaAuthorizationFragment::class.java.simpleName)
			.addToBackStack(EsiaAuthorizationFragment::class.java.simpleName).commit()
	}

	/**
	 * Переход к экрану выбора региона
	 */
	override fun selectRegion() {

		// The new screen slides up from the bottom and slides back down when popped.
		supportFragmentManager.beginTransaction()
			.setCustomAnimations(R.anim.esia_move_from_down, R.anim.esia_stay, R.anim.esia_stay, R.anim.esia_move_to_down)
			.replace(R.id.fragmentContainer, EsiaRegionsFragment(), EsiaRegionsFragment::class.java.simpleName)
			.addToBackStack(EsiaRegionsFragment::class.java.simpleName)
			.commit()
	}

	/**
	 * Переход к экрану выбора пользователя
	 */
	override fun selectUser(mArguments: Bundle) {

		val fragment = LinkedUsersFragment()
		fragment.arguments = mArguments

		supportFragmentManager.beginTransaction()
			.setCustomAnimations(R.anim.esia_move_from_down, R.anim.esia_stay, R.anim.esia_stay, R.anim.esia_move_to_down)
			.replace(R.id.fragmentContainer, fragment, "LinkedUsersDialogFragment")
			.addToBackStack("LinkedUsersDialogFragment").commit()
	}

	override fun onBackPressed() {

		// The first screen is also on the back stack, so a count of 1 means only it remains, and
		// popping would empty the container. Example: regions then authorization gives 2, and back
		// returns to regions.
		if (supportFragmentManager.backStackEntryCount > 1) {
			supportFragmentManager.popBackStack()
		} else {
			finish()
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		// onBackPressed may already have finished the activity; super's result is still returned.
		onBackPressed()
		return super.onSupportNavigateUp()
	}

	override fun onSaveInstanceState(outState: Bundle) {

		//Сохраняем переменную о том, что это не первый вход в активити
		outState.putBoolean(KEY_FIRST_START, false)

		super.onSaveInstanceState(outState)
	}

	/**
	 * Clicks reported through this listener are ignored.
	 */
	override fun baseItemClick(item: BaseItem, view: View?) {

	}
}
