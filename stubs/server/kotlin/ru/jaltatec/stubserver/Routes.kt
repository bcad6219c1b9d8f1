// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// The endpoints of DnevnikApi answered so far; each answer is computed from Store. Add one with s.route(...).
package ru.jaltatec.stubserver

private val TASK_STATES = listOf("Pending", "Executing", "Completed", "Failed") // ordinals = TaskStatus.TaskState

fun registerRoutes(s: StubServer) {
    val st = s.store
    val data = st.data

    // ---- login, tokens, activation ----
    s.route("POST", "authorizations/bycredentials", auth = false) { r ->
        val user = st.userByLogin(r.body.str("username"))
        if (user == null || user.str("password") != r.body.str("password"))
            fail(400, "InvalidCredentials", "Неверный логин или пароль")
        loginAnswer(st, user, r.body.str("scope"))
    }
    s.route("POST", "authorizations/byrefreshtoken", auth = false) { r ->
        if (r.body.str("grant_type") != "RefreshToken") fail(400, "UnsupportedGrantType", "Неподдерживаемый тип запроса токена")
        st.refresh(r.body.str("refreshToken"))
    }
    s.route("POST", "persons/{personId}/activation", auth = false) { r ->
        val user = st.userOfPerson(r.id("personId"))
        if (user.str("state") != "FirstLogin") fail(409, "AlreadyActivated", "Учётная запись уже активирована")
        checkActivation(r, user)
        if (r.body["agreeTerms"] == false) fail(400, "TermsNotAccepted", "Необходимо принять пользовательское соглашение")
        val login = r.body.str("username")?.trim()?.takeIf { it.isNotEmpty() && !it.equals(user.str("login"), true) }
        if (login != null && st.userByLogin(login) != null) fail(409, "LoginTaken", "Логин $login уже занят")
        val password = newPassword(st, user, r.body, checkOld = false)
        login?.let { user["login"] = it }
        listOf("email", "phone").forEach { k -> r.body.str(k)?.let { user[k] = it } }
        finishPasswordChange(st, user, password, r.body.str("scope"))
    }
    s.route("POST", "persons/{personId}/password", auth = false) { r ->
        val user = st.userOfPerson(r.id("personId"))
        checkActivation(r, user)
        finishPasswordChange(st, user, newPassword(st, user, r.body, checkOld = true), r.body.str("scope"))
    }

    // ---- user ----
    s.route("GET", "users/{userId}/context") { r ->
        val u = own(r, "userId")
        val p = st.person(u.long("personId")!!)
        val persons = st.contextPersons(u)
        st.base(u, rec(
            "info" to rec("userId" to u["id"], "personId" to p["id"], "login" to u["login"], "firstName" to p["firstName"],
                "lastName" to p["lastName"], "middleName" to p["middleName"], "fullName" to st.fullName(p),
                "firstLastName" to "${p["firstName"]} ${p["lastName"]}", "sex" to p["sex"], "avatarUrl" to u["avatarUrl"],
                "roles" to u["roles"], "email" to u["email"], "phone" to u["phone"]),
            "contextPersons" to persons.map(st::personJson),
            "experiments" to data["experiments"], "firebaseExperiments" to data.strs("firebaseExperiments"),
            "fullScreenBanner" to offered(s, u, "fullscreen-banner"), "onboarding" to offered(s, u, "onboarding"),
            "additionalInfoLink" to rec("androidLink" to data["additionalInfoLink"]?.takeIf { u.long("id") in data.longs("additionalInfoLinkUserIds") }),
            "autoRenewCancel" to u["autoRenewCancel"], "groupTariffActivation" to u["groupTariffActivation"],
            "allowEnterActivationCode" to persons.isNotEmpty()))
    }
    s.route("GET", "users/{userId}/subscriptions/info") { r ->
        val u = own(r, "userId")
        val sub = data.obj("subscription")
        if (u.long("id") in data.obj("profile").longs("unavailableUserIds")) fail(503, "ServiceUnavailable", "Сервис временно недоступен")
        st.base(u, rec(
            "userInfo" to rec("subscriptionStatus" to if (st.isPaid(u)) "Active" else "NotActive",
                "expirationDate" to (u.str("subscriptionExpirationDate") ?: st.now().toString()),
                "googleSubscriptionState" to "NotSet", "accountHold" to false,
                "subscriptionState" to rec("isBlocked" to false, "isTrial" to false, "isCancelled" to false,
                    "trialAlreadyUsed" to u.bool("trialUsed"), "isProcessing" to false)),
            "familyInfo" to null,
            "availableGoogleProducts" to rec("monthly" to sub["monthly"], "yearly" to sub["yearly"]),
            "isSimpleLabels" to false, "slides" to sub["slides"]))
    }

    // ---- push tokens ----
    s.route("POST", "pushNotifications/google/register") { r ->
        val token = r.body.str("deviceToken") ?: r.body.str("token") ?: fail(400, "BadRequest", "Не передан токен устройства")
        val tokens = r.me.list("deviceTokens")
        if (token !in tokens) tokens += token
        st.base(r.me)
    }
    s.route("POST", "pushNotifications/google/unregister") { r ->
        val token = r.query["deviceToken"]?.takeIf { it.isNotEmpty() } ?: fail(400, "BadRequest", "Не передан токен устройства")
        st.base(r.me, rec("removed" to r.me.list("deviceTokens").remove(token)))
    }

    // ---- payments: nobody has paid, and nothing gets validated or activated ----
    s.route("POST", "subscriptions/google/validate") { r ->
        r.me.list("purchases") += r.body
        fail(400, "PaymentNotValidated", data.obj("subscription").str("refusal") ?: "Покупка не подтверждена")
    }
    s.route("POST", "subscriptions/activate-group-tariff-code") { r ->
        val code = r.body.str("code")?.trim().orEmpty()
        r.me.list("groupCodes") += code
        st.base(r.me, rec("isSuccessfulActivation" to false, "expirationDate" to null,
            "errorMessage" to if (code.isEmpty()) "Введите код" else data.obj("subscription").str("groupCodeRefusal")))
    }

    // ---- ESIA (Gosuslugi) sign-in ----
    val esia = data.obj("esia")
    fun task(id: String?) = find(esia.recs("tasks"), id, "taskId") ?: fail(404, "TaskNotFound", "Задача $id не найдена")
    // A task's state comes from its poll count alone: it reads 0 (Pending) while fewer than
    // pollsBeforeCompleted polls were made and 2 (Completed) after that. Unlike a real ESIA
    // sign-in, no step taken by a person moves it on, and 1 (Executing) and 3 (Failed) are never
    // reported.
    fun state(t: Rec) = if (t.int("polls") < esia.int("pollsBeforeCompleted")) 0 else 2
    fun completedTask(id: String?) = task(id).also { if (state(it) != 2) fail(409, "TaskNotCompleted", "Авторизация в ЕСИА ещё не завершена") }
    fun linked(t: Rec) = find(esia.recs("accounts"), t["accountId"])?.longs("linkedUserIds").orEmpty()

    s.route("GET", "authorizations/esia/regions", auth = false) { _ ->
        rec("regions" to esia.recs("regions").map { LinkedHashMap(it).apply { put("authUrl", "${s.baseUrl}/esia/start?regionId=${it["regionId"]}") } })
    }
    // Stands in for the ESIA web page: signs in as an ESIA account of the data and starts a task.
    s.route("GET", "/esia/start", auth = false) { r ->
        val account = find(esia.recs("accounts"), r.query["account"]) ?: fail(404, "EsiaAccountNotFound", "Учётная запись ЕСИА не найдена")
        val region = find(esia.recs("regions"), r.query["regionId"]?.toLongOrNull(), "regionId") ?: fail(404, "RegionNotFound", "Регион не найден")
        val t = rec("taskId" to "task-" + java.util.UUID.randomUUID(), "accountId" to account["id"], "regionId" to region["regionId"])
        esia.recs("tasks") += t
        rec("taskId" to t["taskId"])
    }
    s.route("GET", "/task/status", auth = false) { r ->
        val t = task(r.query["taskId"])
        // The state is read before the poll count goes up, so each answer reflects the polls made
        // before this one. completedTask reads the count without raising it, so the linked-users
        // and sign-in calls never advance a task.
        val status = state(t)
        t["polls"] = t.int("polls") + 1L
        rec("taskId" to t["taskId"], "taskStatus" to status, "status" to TASK_STATES[status])
    }
    s.route("POST", "authorizations/esia/users/linked", auth = false) { r ->
        val t = completedTask(r.body.str("taskId"))
        rec("users" to linked(t).map { id ->
            val u = st.user(id); val p = st.person(u.long("personId")!!)
            rec("userId" to id, "login" to u["login"], "firstName" to p["firstName"], "lastName" to p["lastName"],
                "middleName" to p["middleName"], "fullName" to st.fullName(p), "roles" to u["roles"], "avatarUrl" to u["avatarUrl"])
        })
    }
    s.route("POST", "authorizations/esia", auth = false) { r ->
        val t = completedTask(r.body.str("taskId"))
        if (r.body.long("regionId") != t.long("regionId")) fail(400, "RegionMismatch", "Задача ЕСИА относится к другому региону")
        val userId = r.body.long("userId")
        if (userId == null || userId !in linked(t))
            rec("loginResponse" to null, "description" to "Учётная запись ЕСИА не связана с пользователем дневника")
        else rec("loginResponse" to st.issue(st.user(userId), r.body.str("scope")))
    }
}

/** The user named by path parameter [key], which must be the caller. */
fun own(r: Req, key: String): Rec =
    r.me.takeIf { it.long("id") == r.id(key) } ?: fail(403, "AccessDenied", "Нет доступа к данным пользователя ${r.param(key)}")

@Suppress("UNCHECKED_CAST")
fun Rec.list(k: String): MutableList<Any?> = this[k] as? MutableList<Any?> ?: mutableListOf<Any?>().also { this[k] = it }

/** LoginResponse: reason Authenticate with credentials, or why the user may not sign in yet. */
private fun loginAnswer(st: Store, user: Rec, scope: String?): Rec {
    val roles = user.strs("roles")
    fun refuse(reason: String, description: String, vararg extra: Pair<String, Any?>) =
        rec("reason" to reason, "description" to description, "credentials" to null, *extra)
    val activation = rec("personId" to user["personId"], "userId" to user["id"], "username" to user["login"],
        "token" to user["activationToken"], "email" to user["email"], "phone" to user["phone"])
    return when {
        user.str("state") == "FirstLogin" -> refuse("FirstLogin", "Необходимо активировать учётную запись",
            "activationData" to activation, "validationRules" to listOf(st.data.obj("passwordRules").str("description")))
        user.str("state") == "ChangePassword" -> refuse("ChangePassword", "Срок действия пароля истёк, задайте новый пароль",
            "activationData" to activation, "validationRules" to listOf(st.data.obj("passwordRules").str("description")))
        "EduTeacher" in roles && roles.none { it == "EduParent" || it == "EduStudent" } ->
            refuse("TeacherHaveNotAccess", "Для учителей есть отдельное приложение", "teacherAppLink" to st.data["teacherAppLink"])
        st.contextPersons(user).isEmpty() -> refuse("HaveNotActiveMemberships",
            "У вас нет действующих членств в образовательных организациях", "teacherAppLink" to st.data["teacherAppLink"])
        else -> rec("reason" to "Authenticate", "description" to null, "credentials" to st.issue(user, scope))
    }
}

/** Activation and password reset need the activation token from the login answer, or the user's own Access-Token. */
private fun checkActivation(r: Req, user: Rec) {
    val byToken = r.body.str("token")?.let { it == user.str("activationToken") } == true
    if (!byToken && r.user?.long("id") != user.long("id")) fail(403, "InvalidActivationToken", "Недействительный код активации")
}

/** The new password of [body] (newPassword, or password for activation) checked against data's passwordRules. */
private fun newPassword(st: Store, user: Rec, body: Rec, checkOld: Boolean): String {
    val hasNew = body.str("newPassword") != null
    if (checkOld && hasNew && body.str("password") != null && body.str("password") != user.str("password"))
        fail(400, "WrongPassword", "Неверный текущий пароль")
    val pwd = (if (hasNew) body.str("newPassword") else body.str("password")) ?: fail(400, "PasswordRequired", "Введите новый пароль")
    val repeat = if (hasNew) body.str("newPasswordRepeat") else body.str("passwordRepeat")
    val rules = st.data.obj("passwordRules")
    val broken = pwd.length < rules.int("minLength") || (rules.long("maxLength")?.let { pwd.length > it } == true) ||
        (rules.bool("requireDigit") && pwd.none(Char::isDigit)) || (rules.bool("requireLetter") && pwd.none(Char::isLetter))
    when {
        repeat != null && repeat != pwd -> fail(400, "PasswordsDoNotMatch", "Пароли не совпадают")
        broken -> fail(400, "PasswordRulesViolation", rules.str("description") ?: "Пароль не отвечает требованиям")
        pwd == user.str("password") -> fail(400, "PasswordNotChanged", "Новый пароль должен отличаться от прежнего")
    }
    return pwd
}

/** Stores the password, activates the user, drops old tokens and answers like a login (activationData holds the new login/password). */
private fun finishPasswordChange(st: Store, user: Rec, password: String, scope: String?): Rec {
    user["password"] = password
    user["state"] = "Active"
    user.remove("activationToken")
    st.revoke(user.long("id")!!)
    return loginAnswer(st, user, scope).apply {
        put("activationData", rec("personId" to user["personId"], "userId" to user["id"], "username" to user["login"], "password" to password))
    }
}
